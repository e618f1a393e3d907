/*
 * Lists the controllers that have a MIDI mapping of their own. Each constant holds a display name,
 * a device id, a receiver class name and an optional actions class name. The class names are kept
 * as strings and resolved with Class.forName each time a getter is called. A class that cannot be
 * found is logged and returned as null. getMidiInputMap creates a receiver from its class and asks
 * it for the input map. The device id doubles as the alias in MIDI map files, but only for
 * constants that name an actions class.
 */
package com.solvato.midi;

import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.AbstractMidiKeymap;
import solvato.MidiInputDevice;

/**
 * The controllers with a built-in (class based) MIDI mapping: device name and id, the receiver
 * class that handles the device, and the enum of its own actions with the XML alias under which
 * MIDI map files name them (the device id). Classes are named, not referenced, and loaded on use.
 */
public enum MidiDevicePresetsEnum {

	/**
	 * When the last argument is null, the device has no action enum of its own: getActionsClass
	 * and getMidiXStreamAlias both return null for it.
	 */
	AA_DP2("American Audio DP2", "aa_dp2",
			"com.solvato.midi.americanAudio.dp2.MidiReceiver_AmericanAudio_DP2",
			null),
	AA_RADIUS1000("American Audio Radius 1000/2000", "aa_radius1000",
			"com.solvato.midi.americanAudio.radius1000.MidiReceiver_AmericanAudio_Radius1000",
			"com.solvato.midi.americanAudio.radius1000.AmericanAudioRadius1000_MidiActions"),
	VMS4("American Audio VMS4", "vms4",
			"com.solvato.midi.americanAudio.vms4.MidiReceiver_VMS4",
			null),
	BCD2000("Behringer BCD2000", "bcd2000",
			"com.solvato.midi.behringer.bcd2000.MidiReceiver_BCD2000",
			null),
	BCD3000("Behringer BCD3000", "bcd3000",
			"com.solvato.midi.behringer.bcd3000.MidiReceiver_BCD3000",
			null),
	DENON_HC4500("Denon DN-HC4500", "denon_hc4500",
			"com.solvato.midi.denon.hc4500.MidiReceiver_DenonHC4500",
			"com.solvato.midi.denon.hc4500.Denon_MidiActions"),
	DENON_MC3000("DN-MC3000", "denon_mc3000",
			"com.solvato.midi.denon.mc3000.MidiReceiver_Denon_DNMC3000",
			null),
	DENON_MC6000("DN-MC6000", "denon_mc6000",
			"com.solvato.midi.denon.mc6000.MidiReceiver_Denon_DNMC6000",
			null),
	DENON_SC2000("DN-SC2000", "denon_sc2000",
			"com.solvato.midi.denon.sc2000.MidiReceiver_Denon_DNSC2000",
			null),
	DJ_TECH_DJ_FOR_ALL("DJ Tech DJ For All", "dj_tech_dj_for_all",
			"com.solvato.midi.dj_tech.dj_for_all.dj_for_all.MidiReceiver_Dj_Tech_Dj_For_All",
			null),
	HERCULES_DJ_CONSOLE_RMX("Hercules DJ Console Rmx", "hercules_dj_console_rmx",
			"com.solvato.midi.djconsolermx.MidiReceiver_HerculesDJConsoleRmx",
			"com.solvato.midi.djconsolermx.HerculesDJConsoleRmx_MidiActions"),
	/**
	 * Has its own receiver but shares its actions class with the next constant, so two device ids
	 * lead to the same action enum.
	 */
	EKS_OTUS_RAW("EKS Otus Raw", "eks_otus_raw",
			"com.solvato.midi.eks.otus_raw.MidiReceiver_EKSOtus_Raw",
			"com.solvato.midi.eksotus.EKSOtus_MidiActions"),
	EKS_OTUS("EKS Otus", "eks_otus",
			"com.solvato.midi.eksotus.MidiReceiver_EKSOtus",
			"com.solvato.midi.eksotus.EKSOtus_MidiActions"),
	EKS_XP10("EKS XP-10", "eks_xp10",
			"com.solvato.midi.eksxp10.MidiReceiver_EKSXP10",
			null),
	HERCULES_DJ4SET("Hercules DJ 4Set", "hercules_dj4set",
			"com.solvato.midi.hercules.dj4set.MidiReceiver_HerculesDJConsole_DJ4Set",
			null),
	HERCULES_CONTROL_DJ_MP3_E2("Hercules DJ Control MP3 e2", "hercules_control_dj_mp3_e2",
			"com.solvato.midi.hercules.e2.MidiReceiver_HerculesDJControlMP3_e2",
			null),
	HERCULES_DJ_CONSOLE_4MX("Hercules DJ Console 4Mx", "hercules_dj_console_4mx",
			"com.solvato.midi.hercules.fourmx.MidiReceiver_HerculesDJConsole_4MX",
			null),
	HERCULES_CONTROL_DJ_INSTINCT("Hercules DJ Control Instinct", "hercules_control_dj_instinct",
			"com.solvato.midi.hercules.instinct.MidiReceiver_HerculesDJControlInstinct",
			null),
	HERCULES_DJ_CONSOLE("Hercules DJ Console", "hercules_dj_console",
			"com.solvato.midi.hercules.mk1.MidiReceiver_HerculesDJConsole",
			null),
	HERCULES_MK2("Hercules DJ Console MK2", "hercules_mk2",
			"com.solvato.midi.hercules.mk2.MidiReceiver_HerculesDJConsoleMK2",
			null),
	HERCULES_CONTROL_DJ_MK4("Hercules DJ Control MK4", "hercules_control_dj_mk4",
			"com.solvato.midi.hercules.mk4.MidiReceiver_HerculesDJConsole_MK4",
			null),
	HERCULES_CONTROL_DJ_MP3("Hercules DJ Control MP3", "hercules_control_dj_mp3",
			"com.solvato.midi.hercules.mp3.MidiReceiver_HerculesDJControlMP3",
			null),
	HERCULES_DJ_CONSOLE_RMX2("Hercules DJ Console Rmx2", "hercules_dj_console_rmx2",
			"com.solvato.midi.hercules.rmx2.MidiReceiver_HerculesDJConsoleRmx2",
			null),
	HERCULES_DJ_CONTROL_STEEL("Hercules DJ Control Steel", "hercules_dj_control_steel",
			"com.solvato.midi.hercules.steel.MidiReceiver_HerculesDJConsole_Steel",
			null),
	ICON_IDJ("iCON Global iDJ", "icon_idj",
			"com.solvato.midi.icon.i_dj.idj.MidiReceiver_Icon_Idj",
			null),
	MAUDIO_XPONENT("M-Audio xponent", "maudio_xponent",
			"com.solvato.midi.maudio.xponent.MidiReceiver_MAUDIO_XPONENT",
			null),
	NOVATION_LAUNCHPAD("Novation Launchpad", "novation_launchpad",
			"com.solvato.midi.novation.MidiReceiver_NovationLaunchpad",
			null),
	/**
	 * Shares its actions class with a later constant in another receiver package.
	 */
	NUMARK_DJ2GO("Numark DJ2GO", "numark_dj2go",
			"com.solvato.midi.numark.dj2go.MidiReceiver_Numark_DJ2GO",
			"com.solvato.midi.numark.Numark_MidiActions"),
	NUMARK_MIXDECK_QUAD("Numark MixDeck Quad", "numark_mixdeck_quad",
			"com.solvato.midi.numark.mixdeck_quad.MidiReceiver_Numark_MixDeck_Quad",
			null),
	NUMARK_MIXTRACK_PRO("Numark MixTrack Pro", "numark_mixtrack_pro",
			"com.solvato.midi.numark.mixtrack_pro.MidiReceiver_Numark_Mixtrack_Pro",
			"com.solvato.midi.numark.Numark_MidiActions"),
	/**
	 * Uses the actions class from another device's package; four later constants share it as well.
	 */
	NUMARK_V7("Numark V7", "numark_v7",
			"com.solvato.midi.numark.v7.MidiReceiver_NumarkV7",
			"com.solvato.midi.vestax.vci100.Vestax_MidiActions"),
	PIONEER_CDJ_400("Pioneer CDJ-400", "pioneer_cdj_400",
			"com.solvato.midi.pioneer.cdj_400.MidiReceiver_Pioneer_CDJ_400",
			"com.solvato.midi.pioneer.cdj_400.Pioneer_CDJ_400_MidiActions"),
	RELOOP("Reloop Digital Jockey", "reloop",
			"com.solvato.midi.reloop.MidiReceiver_Reloop",
			null),
	RELOOP3ME("Reloop 3 ME Digital Jockey", "reloop3me",
			"com.solvato.midi.reloop.jockey3_me.MidiReceiver_Reloop_Jockey3_ME",
			null),
	STANTON_SCS_1D("Stanton SCS.1d", "stanton_scs_1d",
			"com.solvato.midi.stanton.MidiReceiver_StantonSCS1d",
			null),
	SYNC_DMC2000("Synq DMC-2000", "sync_dmc2000",
			"com.solvato.midi.synq.dmc2000.MidiReceiver_Sync_DMC2000",
			"com.solvato.midi.synq.Synq_MidiActions"),
	NUMARK_TOTAL_CONTROL("Numark Total Control", "numark_total_control",
			"com.solvato.midi.totalcontrol.MidiReceiver_TotalControl",
			null),
	UM_UNIVERSAL("Universal", "um_universal",
			"com.solvato.midi.universalcontroller.MidiReceiver_UniversalAC",
			null),
	VESTAX_VCI_100("Vestax VCI-100", "vestax_vci_100",
			"com.solvato.midi.vestax.vci100.MidiReceiver_VestaxVCI_100",
			"com.solvato.midi.vestax.vci100.Vestax_MidiActions"),
	VESTAX_TR1("Vestax TR1", "vestax_tr1",
			"com.solvato.midi.vestax.vci100.TR1.MidiReceiver_Vestax_TR1",
			"com.solvato.midi.vestax.vci100.Vestax_MidiActions"),
	VESTAX_VCI_100_MKII("Vestax VCI-100MKII", "vestax_vci_100_mkII",
			"com.solvato.midi.vestax.vci100.VCI100MKII.MidiReceiver_VestaxVCI_100_MKII",
			"com.solvato.midi.vestax.vci100.Vestax_MidiActions"),
	VESTAX_TYPHOON("TYPHOON DJ-Controller", "vestax_typhoon",
			"com.solvato.midi.vestax.vci100.typhoon.MidiReceiver_Vestax_typhoon",
			null),
	VESTAX_VCI_400("Vestax VCI-400", "vestax_vci_400",
			"com.solvato.midi.vestax.vci400.MidiReceiver_VestaxVCI_400",
			"com.solvato.midi.vestax.vci100.Vestax_MidiActions"),
	ZOMO_MC1000("Zomo MC1000", "zomo_mc1000",
			"com.solvato.midi.zomo.mc1000.MidiReceiver_Zomo_MC1000",
			"com.solvato.midi.zomo.Zomo_MidiActions");

	/**
	 * Static, so it is set up only after the constants exist; the enum constructor cannot use it.
	 */
	private static final Logger logger = Logger.getLogger(MidiDevicePresetsEnum.class.getName());

	/**
	 * The name users see; toString returns it.
	 */
	private final String deviceName;
	/**
	 * The device id; it is also the XML alias when an actions class is named.
	 */
	private final String deviceUMID;
	/**
	 * Set for every constant listed here.
	 */
	private final String receiverClassName;
	/**
	 * Null for devices that use only the common actions.
	 */
	private final String actionsClassName;

	MidiDevicePresetsEnum(String deviceName, String deviceUMID, String receiverClassName,
			String actionsClassName) {
		this.deviceName = deviceName;
		this.deviceUMID = deviceUMID;
		this.receiverClassName = receiverClassName;
		this.actionsClassName = actionsClassName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceUMID() {
		return deviceUMID;
	}

	public Class getMidiReceiverClass() {
		// Returns null and logs a warning when the class is not on the class path.
		return load(receiverClassName);
	}

	/** The enum of the device's own actions, or null if it uses only the common ones. */
	public Class getActionsClass() {
		return load(actionsClassName);
	}

	public String getMidiXStreamAlias() {
		// The alias depends only on whether a name is given, not on whether the class loads; for
		// example, a constant whose last argument is null gets a null alias.
		return actionsClassName == null ? null : deviceUMID;
	}

	@Override
	public String toString() {
		return deviceName;
	}

	/**
	 * Returns the input map a receiver class builds, or null if the receiver cannot be made.
	 */
	public static AbstractMidiKeymap getMidiInputMap(Class receiverClass) {
		try {
			// The class needs a no-argument constructor that newInstance can reach, and the object
			// must be a MidiInputDevice. A missing constructor, a failed cast, an exception from
			// getMidiInputMap, or a null class all end in the catch below.
			return ((MidiInputDevice) receiverClass.newInstance()).getMidiInputMap();
		} catch (Exception ex) {
			logger.log(Level.WARNING, "No input map for " + receiverClass, ex);
			return null;
		}
	}

	private static Class load(String className) {
		// A null name means the device has none, so null is returned without logging.
		if (className == null) {
			return null;
		}
		try {
			// Only ClassNotFoundException is caught; errors raised while initialising the loaded
			// class reach the caller.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			logger.log(Level.WARNING, "", ex);
			return null;
		}
	}
}
