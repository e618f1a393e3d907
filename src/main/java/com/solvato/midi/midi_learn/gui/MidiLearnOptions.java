/*
 * Builds a settings page that teaches a MIDI controller which application action each knob, button
 * or slider triggers, and keeps the resulting MidiMap in memory for saving to or loading from XML.
 * The constructor creates every widget and then lays them into one card. It also hooks a listener
 * onto every registered GUI control, so touching a control records it as the learning target.
 * Incoming MIDI messages are passed in through updateShortmessageTextarea. A mapping is then built
 * either by one click on Learn (saveSimpleLearn) or by filling the message and action fields by
 * hand and pressing Add to Midimap (addToMidiMap). Every change to the map is pushed to the
 * selected device by reopening it through useMidiDevice.
 */
package com.solvato.midi.midi_learn.gui;

import com.solvato.midi.midi_learn.MidiDeviceManager;
import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;
import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;
import com.solvato.midi.midi_learn.messages.MidiMessageObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.midi.midi_learn.messages.SimpleOutputMessage;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

import solvato.ActionTarget;
import solvato.TextLookup;
import solvato.ButtonGroupPanel;
import solvato.ButtonState;
import solvato.Button;
import solvato.CardPanel;
import solvato.CheckBox;
import solvato.CheckboxState;
import solvato.ChoiceBox;
import solvato.ChoiceBoxModel;
import solvato.DefaultStateListener;
import solvato.DeviceRegistry;
import solvato.FileChooserDialog;
import solvato.FileFilterType;
import solvato.MainFrame;
import solvato.NavButton;
import solvato.ObservableButtonDevice;
import solvato.PanelBorders;
import solvato.PathField;
import solvato.PlayerDevice;
import solvato.SettingsPage;
import solvato.SliderControl;

public class MidiLearnOptions extends SettingsPage {

    /**
     * Id of the single subnavigation item; it is also used inside the text lookup key for that
     * button's label.
     */
    public static final String SUBNAVI_ITEM_MIDIMAPPING = "midimapping";

    private MidiPreferences prefs = MidiPreferences.getInstance();
    private TextLookup texts = TextLookup.getInstance();

    // TABS
    CardPanel cardMidiMapping;
    private NavButton b_midiMapping;

    // MIDI DEVICE PANEL
    ChoiceBox cb_midiDevices;

    // MIDI MESSAGE FIELDS
    PathField tf_channel;
    PathField tf_command;
    PathField tf_data1;
    PathField tf_data2;
    private TextArea tf_shortmessages;
    private CheckBox cb_absoluteToRelative;
    private CheckBox cb_hasMinjorIncrement;
    private PathField tf_ignoredData2;

    // ACTION FIELDS
    ChoiceBox cb_UMActions;
    private ChoiceBox cb_playerID;
    private ChoiceBox cb_UMActionTargets;
    private Button b_useMessage;
    private CheckBox cb_directionForeward;
    private CheckBox cb_jogwheeltouchable;
    private CheckBox cb_swapSpeed;
    private CheckBox cb_swapData1Data2;
    private PathField tf_maxRotaryValue;

    // MISC
    MidiMessageObject_IN newMidiMessageObject_in;
    /**
     * Map being edited. Learn, Add, Remove and Load all work on this one instance (Load replaces
     * it), and it is handed to the selected device after each change.
     */
    MidiMap midiMap = new MidiMap();

    /**
     * Working values parsed from the form by addToMidiMap and read by the add*ToMidimap helpers.
     * saveSimpleLearn also reads the direction, jogwheel, swap and rotary values without parsing
     * the form, so it uses what the last addToMidiMap stored. Until then those are the defaults
     * here, and maxRotaryValue is 0 rather than 400.
     */
    private int playerID;
    private int channel;
    private int command;
    private int data1;
    private int data2;
    private boolean absoluteToRelative = false;
    private boolean hasMinjorIncrement = false;
    private String ignoredData2 = "";
    private boolean directionForeward = true;
    private boolean swapSpeed = false;
    private boolean swapData1Data2 = false;
    private int maxRotaryValue;
    private boolean jogwheeltouchable = false;

    private JPanel actionConfigPanel;

    private PathField tf_actionID;
    private JXLabel l_actionID;
    private JXLabel l_action;
    private JXLabel l_target;
    private JXLabel l_maxRotaryValue;
    private JXLabel l_stateCount;
    private JXLabel l_state;
    private PathField tf_stateCount;
    private PathField tf_state;

    private JXLabel l_playerID;

    /**
     * Both start at -1 and, unlike the other values, are not reset by addToMidiMap. A field that
     * does not parse therefore keeps the value from the previous call.
     */
    private Integer statecount = -1;
    private Integer state = -1;

    /**
     * Item texts of cb_messageType. updateVisibleElementsInActionPanel and addToMidiMap compare
     * the selection against these strings to pick a layout and a builder.
     */
    private static String SIMPLE_ACTION = "Simple Action";
    private static String CONDITIONAL_ACTION = "Conditional Action";
    private static String CONDITION_CHANGE_ACTION = "Condition Change Action";
    private static String SIMPLE_OUTPUT_MESSAGE = "Simple Outputmessage";
    private static String CONDITIONAL_OUTPUT_MESSAGE = "Conditional Outputmessage";
    private static String CONDITION_CHANGE_OUTPUT_MESSAGE = "Condition Change Outputmessage";
    private ChoiceBox cb_messageType;

    ChoiceBox cb_currentMidimap;
    private ChoiceBox cb_elementForLearning;

    /**
     * GUI controls touched since the last Learn, each at most once, in the order they were first
     * touched. It is shown newest first in cb_elementForLearning.
     */
    ArrayList elementsForLearningList = new ArrayList();

    private JXLabel l_MessageType;
    private JXLabel l_currentMidimap = new JXLabel("Current Midimap");

    private JXLabel l_ConditionActions = new JXLabel("Conditional Actions");
    private JXLabel l_ConditionChangeAction = new JXLabel("Condition Change Action");
    ChoiceBox cb_availableConditionalChangeActions;
    ChoiceBox cb_availableConditionActions;
    private Button b_useConditionalChangeAction;
    private Button b_useConditionAction;

    private ArrayList availableConditionalActionslist = new ArrayList();
    private ArrayList availableConditionChangeActionslist = new ArrayList();
    /**
     * Actions picked with "Use as Condition Action". addConditionalActionToMidimap copies them
     * into a new ConditionalAction, and nothing in this class clears the list.
     */
    ArrayList usedConditionalActionslist = new ArrayList();
    /**
     * MIDI input captured since the last GUI control change. updateShortmessageTextarea appends to
     * it and updateElementsForLearning empties it, so the MIDI control must be moved after the GUI
     * control.
     */
    private ArrayList last_midiInMessages = new ArrayList();

    /**
     * Set only by the "Use as Condition Change Action" button; it stays null until that button is
     * pressed.
     */
    SimpleAction usedConditionChangeAction;
    ChoiceBox cb_usedConditionActions;

    JXLabel l_usedConditionalChangeActions;

    private JXLabel l_pushControlInGUI = new JXLabel("1. Push Control in GUI");
    private JXLabel l_pushMidiControl = new JXLabel("2. Push Midi Control");
    private JXLabel l_defineMidiControlBehavior = new JXLabel("3. Define Midi Control behavior");
    private JXLabel l_pressLearnButton = new JXLabel("4. Press Learn-Button");

    /**
     * Candidate actions for last_component, looked up by its display name. saveSimpleLearn uses
     * only element 0.
     */
    private ArrayList actionIDsList = new ArrayList();

    private int lastPlayerID = -1;

    // MIDI MESSAGE FIELDS LABELS
    private JXLabel l_midiDevice = new JXLabel("Midi Device");
    private JXLabel l_channel = new JXLabel("Channel");
    private JXLabel l_command = new JXLabel("Command");
    private JXLabel l_data1 = new JXLabel("Data 1");
    private JXLabel l_data2 = new JXLabel("Data 2");
    private JXLabel l_ignoredData2 = new JXLabel("Ignored Data2");

    // MISC
    private boolean componentsAdded = false;
    private JPanel simpleLearnPanel;

    /**
     * GUI control touched most recently. Its player id is copied into learned actions and output
     * messages.
     */
    private PlayerDevice last_component;

    private Button b_addToMidimap;
    private Button b_load_midiMap;
    private Button b_save_midiMap;
    private Button b_removeMapEntry;
    private Button b_learn;

    /**
     * The order matters. Widgets must exist before the card lays them out. The listener hookup
     * runs last so that it sees the main frame's registered controls.
     */
    public MidiLearnOptions() {
        logger = Logger.getLogger(this.getClass().getName());
        createAllComponents();
        createTPMidiMapping();
        addComponentListener();
    }

    private void createAllComponents() {
        // MIDI DEVICE
        ChoiceBoxModel cbm = new ChoiceBoxModel(MidiDeviceManager.getInstance().getAllMidiDevices().toArray());
        cb_midiDevices = new ChoiceBox(cbm);

        // LISTENERS
        cb_midiDevices.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                // Acts only on SELECTED, because a selection change also fires DESELECTED for the
                // old item and the device would otherwise be reopened twice.
                if(cb_midiDevices.getSelectedItem() != null && ie.getStateChange() == ItemEvent.SELECTED) {
                    useMidiDevice((MidiDeviceObject) cb_midiDevices.getSelectedItem());
                }
            }
        });

        // MIDI MESSAGE 
        tf_shortmessages = new TextArea();
        tf_shortmessages.setRows(5);
        tf_shortmessages.setColumns(15);

        b_useMessage = new Button("use >>");
        // Copies channel, command, data1 and data2 of the most recent captured message into the
        // edit fields. Nothing happens until at least one message has arrived.
        b_useMessage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(newMidiMessageObject_in != null) {
                    tf_channel.setText(String.valueOf(newMidiMessageObject_in.getChannel()));
                    tf_command.setText(String.valueOf(newMidiMessageObject_in.getCommand()));
                    tf_data1.setText(String.valueOf(newMidiMessageObject_in.getData1()));
                    tf_data2.setText(String.valueOf(newMidiMessageObject_in.getData2()));
                }
            }
        });

        tf_channel = new PathField("");
        tf_command = new PathField("");
        tf_data1 = new PathField("");
        tf_data2 = new PathField("");

        cb_hasMinjorIncrement = new CheckBox("Message has minjor increment");
        cb_absoluteToRelative = new CheckBox("Absolute to relative");
        // The ignored-data2 values are separated by spaces. The field starts as three spaces.
        tf_ignoredData2 = new PathField("   ");

        // ACTIONTYPE
        l_MessageType = new JXLabel("Messagetype");
        String[] messageTypes = {
            SIMPLE_ACTION,
            CONDITIONAL_ACTION,
            CONDITION_CHANGE_ACTION,
            SIMPLE_OUTPUT_MESSAGE,
            CONDITIONAL_OUTPUT_MESSAGE,
            CONDITION_CHANGE_OUTPUT_MESSAGE};
        cb_messageType = new ChoiceBox(messageTypes);
        // Reacts only to SELECTED so that the visibility update runs once per choice.
        cb_messageType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if(ie.getStateChange() == ItemEvent.SELECTED) {
                    updateVisibleElementsInActionPanel();
                }
            }
        });

        // ACTION 
        l_target = new JXLabel("Target");
        cb_UMActionTargets = new ChoiceBox(ActionTarget.getAllTargets().toArray());
        // Replaces the action list with the simple actions of the chosen target. For example,
        // picking a different target swaps the whole model, and the previous action selection is
        // dropped.
        cb_UMActionTargets.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if(ie.getStateChange() == ItemEvent.SELECTED) {
                    ActionTarget target = (ActionTarget) ie.getItem();
                    if(target != null) {
                        ArrayList actionlist = UMActionMap_New_V2.getAllSimpleActionsByTarget(target);
                        target.equals(ActionTarget.TARGET_USERDEFINED);
                        DefaultComboBoxModel model = new DefaultComboBoxModel(actionlist.toArray());
                        cb_UMActions.setModel(model);
                    }
                }
            }
        });
        l_action = new JXLabel("Action");
        // Filled once for the target that is selected first, before the target listener has ever
        // fired.
        cb_UMActions = new ChoiceBox(UMActionMap_New_V2.getAllSimpleActionsByTarget((ActionTarget) cb_UMActionTargets.getSelectedItem()).toArray());

        //not visible by default
        l_actionID = new JXLabel("Action ID");
        tf_actionID = new PathField("");


        //playerID
        l_playerID = new JXLabel("Player ID");
        // Index 1 selects "1" as the default. The blank entry does not parse as a number, so
        // addToMidiMap turns it into player id -1.
        String[] playerIds = {" ", "1", "2"};
        cb_playerID = new ChoiceBox(playerIds);
        cb_playerID.setSelectedIndex(1);

        //JogwheelOptions
        cb_directionForeward = new CheckBox("Direction forward");
        cb_directionForeward.setSelected(true);
        cb_jogwheeltouchable = new CheckBox("Jogwheel touchable");
        cb_swapSpeed = new CheckBox("Swap speed");
        cb_swapData1Data2 = new CheckBox("Swap Data1 & Data2");
        l_maxRotaryValue = new JXLabel("Jogwheel rotary value");
        tf_maxRotaryValue = new PathField("400");

        //conditionAction         
        l_stateCount = new JXLabel("Statecount");
        tf_stateCount = new PathField("");
        tf_stateCount.setColumns(2);
        l_state = new JXLabel("State");
        tf_state = new PathField("");
        tf_state.setColumns(2);

        b_useConditionalChangeAction = new Button(">>> Use as Condition Change Action >>>");
        // Only records the choice: the label shows it and usedConditionChangeAction keeps it for
        // the next Conditional Action entry.
        b_useConditionalChangeAction.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(cb_availableConditionalChangeActions.getSelectedItem() != null) {
                    SimpleAction sa = (SimpleAction) cb_availableConditionalChangeActions.getSelectedItem();
                    if(sa != null) {
                        l_usedConditionalChangeActions.setText(sa.toString());
                        usedConditionChangeAction = sa;
                    }
                }
            }
        });
        b_useConditionAction = new Button(">>> Use as Condition Action >>>");
        // Appends to the used list and rebuilds the model shown beside it. Picking the same action
        // twice stores it twice.
        b_useConditionAction.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(cb_availableConditionActions.getSelectedItem() != null) {
                    SimpleAction sa = (SimpleAction) cb_availableConditionActions.getSelectedItem();
                    if(sa != null) {
                        usedConditionalActionslist.add(sa);
                        DefaultComboBoxModel model = new DefaultComboBoxModel(usedConditionalActionslist.toArray());
                        cb_usedConditionActions.setModel(model);
                    }
                }
            }
        });

        //available conditionChangeActions
        cb_availableConditionalChangeActions = new ChoiceBox(midiMap.getMidiInputList().toArray());
        cb_availableConditionalChangeActions.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if(ie.getStateChange() == ItemEvent.SELECTED) {
                }
            }
        });

        //available conditionActions
        cb_availableConditionActions = new ChoiceBox(midiMap.getMidiInputList().toArray());
        cb_availableConditionActions.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if(ie.getStateChange() == ItemEvent.SELECTED) {
                }
            }
        });

        l_usedConditionalChangeActions = new JXLabel("");

        cb_usedConditionActions = new ChoiceBox(usedConditionalActionslist.toArray());

        //add to midimap
        b_addToMidimap = new Button("Add to Midimap");
        b_addToMidimap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                addToMidiMap();
            }
        });

        // MIDIMAP
        cb_currentMidimap = new ChoiceBox(midiMap.getMidiInputList().toArray());

        b_removeMapEntry = new Button("Remove Entry");
        // Removes the selected entry from the list that getMidiInputList returns, then rebuilds
        // every dependent combo. The device is not reopened here.
        b_removeMapEntry.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(cb_currentMidimap.getSelectedItem() != null) {
                    MidiMessageObject_IN mmoi = (MidiMessageObject_IN) cb_currentMidimap.getSelectedItem();
                    if(midiMap.getMidiInputList().contains(mmoi)) {
                        midiMap.getMidiInputList().remove(mmoi);
                    }
                    updateComboboxes();
                }

            }
        });

        b_load_midiMap = new Button("Load Midimap");
        b_load_midiMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                loadMidiMap();
            }
        });

        b_save_midiMap = new Button("Save Midimap");
        b_save_midiMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                saveMidiMap();
            }
        });

        b_learn = new Button("Learn");
        // Builds the learned mapping first. The touched-controls list is emptied afterwards, so
        // the next learning round starts with no candidates listed.
        b_learn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                saveSimpleLearn();
                elementsForLearningList.clear();
            }
        });

        cb_elementForLearning = new ChoiceBox(new DefaultComboBoxModel(ObservableComponentToStringWrapper.wrap(elementsForLearningList)));
    }

    @Override
    protected ButtonGroupPanel createSubnavi() {
        // The button label is looked up in the text resources by a path that embeds the item id.
        b_midiMapping = new NavButton(SUBNAVI_ITEM_MIDIMAPPING,
                texts.getString("setup/midi/jlabel[@id='" + SUBNAVI_ITEM_MIDIMAPPING + "']/label"));
        b_midiMapping.addActionListener(new ActionListener() {
            /**
             * A listener for this pages subnavigation
             *
             * @param e
             */
            public void actionPerformed(ActionEvent e) {
                // Shows the mapping card when the subnavigation item is clicked.
                setCardPanel(cardMidiMapping);
            }
        });
        // createTPMidiMapping returns at once if the card exists already, so this call only builds
        // the card when the subnavigation is created first.
        createTPMidiMapping();

        ButtonGroupPanel subnavi = super.createSubnavi();
        subnavi.addItem(b_midiMapping);
        subnavi.setVisible(true);
        return subnavi;
    }

    @Override
    protected void setupUI() {
        super.setupUI();
    }

    private JPanel createDeviceSelectionPanel() {
        JPanel devicePanel = new JPanel();
        devicePanel.setOpaque(false);
        devicePanel.setBorder(PanelBorders.createBorder("Devices", devicePanel));
        // One row with the label and a growing device choice box.
        devicePanel.setLayout(new MigLayout("ins 0 ", "", ""));
        devicePanel.add(l_midiDevice, "");
        devicePanel.add(cb_midiDevices, "grow");
        return devicePanel;
    }

    /**
     * Closes every open device before opening the chosen one, so only one device receives input at
     * a time. It is also the way a changed map takes effect: callers set the map on the device
     * object and then call this.
     */
    final void useMidiDevice(MidiDeviceObject mdo) {
        MidiDeviceManager.getInstance().closeAllOpenMidiDevices();
        MidiDeviceManager.getInstance().useMidiDevice(mdo);
    }

    private JXPanel createMidiMessagePanel() {
        JXPanel midiMessagePanel = new JXPanel();
        midiMessagePanel.setOpaque(false);
        midiMessagePanel.setBorder(PanelBorders.createBorder("Midi-Message", midiMessagePanel));
        midiMessagePanel.setLayout(new MigLayout("ins 0 , fill ", "", ""));
        // The text area spans five rows on the left. The labels, the "use" button with the value
        // fields, the two checkboxes and the ignored-data2 row stack to its right.
        midiMessagePanel.add(tf_shortmessages, "grow, hmax 130, spany 5");
        midiMessagePanel.add(l_channel, "skip , center ");
        midiMessagePanel.add(l_command, "center ");
        midiMessagePanel.add(l_data1, " center");
        midiMessagePanel.add(l_data2, " ");
        midiMessagePanel.add(b_useMessage, "newline, skip, width pref");
        midiMessagePanel.add(tf_channel, " wmin 40 ,center, ");
        midiMessagePanel.add(tf_command, "wmin 40 ,center, ");
        midiMessagePanel.add(tf_data1, "wmin 40 ,center,");
        midiMessagePanel.add(tf_data2, "wmin 40 , wmax 40 , ");
        midiMessagePanel.add(cb_absoluteToRelative, "newline, skip1 ,spanx5, ");
        midiMessagePanel.add(cb_hasMinjorIncrement, "newline, skip1 ,spanx5, ");
        midiMessagePanel.add(l_ignoredData2, "newline,skip 1,spanx1,width pref");
        midiMessagePanel.add(tf_ignoredData2, "spanx4, center, grow");


        return midiMessagePanel;
    }

    private JPanel createActionConfigPanel() {
        actionConfigPanel = new JPanel();
        actionConfigPanel.setOpaque(false);
        actionConfigPanel.setBorder(PanelBorders.createBorder("Action / Message", actionConfigPanel));
        // hidemode 3 makes hidden components take no space, which lets
        // updateVisibleElementsInActionPanel show one message type's fields without gaps.
        actionConfigPanel.setLayout(new MigLayout("ins 0 , fill,hidemode 3, debug ", "", ""));

        actionConfigPanel.add(l_MessageType, "");
        actionConfigPanel.add(cb_messageType, "grow");

        actionConfigPanel.add(l_target, "newline");
        actionConfigPanel.add(cb_UMActionTargets, "grow");

        actionConfigPanel.add(l_action, " newline");
        actionConfigPanel.add(cb_UMActions, "grow ");

        actionConfigPanel.add(l_actionID, "newline");
        actionConfigPanel.add(tf_actionID, "grow");

        actionConfigPanel.add(l_playerID, "newline");
        actionConfigPanel.add(cb_playerID, "");

        actionConfigPanel.add(l_state, "newline");
        actionConfigPanel.add(tf_state, "grow");

        actionConfigPanel.add(cb_directionForeward, "newline");
        actionConfigPanel.add(cb_jogwheeltouchable, "");
        actionConfigPanel.add(cb_swapSpeed, "newline");
        actionConfigPanel.add(cb_swapData1Data2, "");
        actionConfigPanel.add(l_maxRotaryValue, "newline");
        actionConfigPanel.add(tf_maxRotaryValue, "");

        actionConfigPanel.add(l_stateCount, "newline");
        actionConfigPanel.add(tf_stateCount, "grow");

        actionConfigPanel.add(l_ConditionChangeAction, "newline");
        actionConfigPanel.add(cb_availableConditionalChangeActions, "newline,grow");
        actionConfigPanel.add(b_useConditionalChangeAction, "");
        actionConfigPanel.add(l_usedConditionalChangeActions, "grow");

        actionConfigPanel.add(l_ConditionActions, "newline");
        actionConfigPanel.add(cb_availableConditionActions, "newline,grow");
        actionConfigPanel.add(b_useConditionAction, "");
        actionConfigPanel.add(cb_usedConditionActions, "grow");
        actionConfigPanel.add(b_addToMidimap, "newline");

        JPanel configPanel = new JPanel();
        configPanel.setOpaque(false);
        configPanel.setBorder(PanelBorders.createBorder("Configuration", configPanel));
        configPanel.setLayout(new MigLayout("ins 0, hidemode 2 , fill ", "", ""));
        configPanel.add(actionConfigPanel, "newline, grow");
        configPanel.add(l_currentMidimap, "newline ");
        // The midimap choice box and the Remove button share cell 0 3, so they sit on the same
        // line.
        configPanel.add(cb_currentMidimap, "cell 0 3, grow");
        configPanel.add(b_removeMapEntry, "cell 0 3");

        // Applies the initial selection (Simple Action, the first item) so only its fields are
        // visible at start.
        updateVisibleElementsInActionPanel();


        return configPanel;
    }

    final void updateVisibleElementsInActionPanel() {
        // Each visibility is computed from the current message type. Simple Action shows target,
        // action, player, jogwheel options, rotary value and state. Conditional Action trades
        // target and action for the action-ID field, keeps player, jogwheel options and state, and
        // adds both condition pickers. Condition Change Action shows action ID, player, state and
        // statecount. The three output types show only action ID and player.
        String selectedItem = (String) cb_messageType.getSelectedItem();

        //SIMPLE_ACTION VISIBLE
        l_target.setVisible(selectedItem.equals(SIMPLE_ACTION));
        l_actionID.setVisible(!selectedItem.equals(SIMPLE_ACTION));
        l_action.setVisible(selectedItem.equals(SIMPLE_ACTION));
        l_playerID.setVisible(true);

        cb_UMActionTargets.setVisible(selectedItem.equals(SIMPLE_ACTION));
        tf_actionID.setVisible(!selectedItem.equals(SIMPLE_ACTION));
        cb_UMActions.setVisible(selectedItem.equals(SIMPLE_ACTION));
        cb_playerID.setVisible(true);

        //SIMPLE_ACTION || CONDITIONAL_ACTION
        cb_directionForeward.setVisible(selectedItem.equals(SIMPLE_ACTION) | selectedItem.equals(CONDITIONAL_ACTION));
        cb_jogwheeltouchable.setVisible(selectedItem.equals(SIMPLE_ACTION) | selectedItem.equals(CONDITIONAL_ACTION));
        cb_swapSpeed.setVisible(selectedItem.equals(SIMPLE_ACTION) | selectedItem.equals(CONDITIONAL_ACTION));
        cb_swapData1Data2.setVisible(selectedItem.equals(SIMPLE_ACTION) | selectedItem.equals(CONDITIONAL_ACTION));
        l_maxRotaryValue.setVisible(selectedItem.equals(SIMPLE_ACTION));
        tf_maxRotaryValue.setVisible(selectedItem.equals(SIMPLE_ACTION));

        //CONDITION_CHANGE
        l_stateCount.setVisible(selectedItem.equals(CONDITION_CHANGE_ACTION));
        tf_stateCount.setVisible(selectedItem.equals(CONDITION_CHANGE_ACTION));

        //possible conList: CONDITION_CHANGE || CONDITIONAL_ACTION || SIMPLE_ACTION
        l_state.setVisible(selectedItem.equals(CONDITION_CHANGE_ACTION) | selectedItem.equals(CONDITIONAL_ACTION) | selectedItem.equals(SIMPLE_ACTION));
        tf_state.setVisible(selectedItem.equals(CONDITION_CHANGE_ACTION) | selectedItem.equals(CONDITIONAL_ACTION) | selectedItem.equals(SIMPLE_ACTION));

        //CONDITIONAL_ACTION
        l_ConditionChangeAction.setVisible(selectedItem.equals(CONDITIONAL_ACTION));
        cb_availableConditionalChangeActions.setVisible(selectedItem.equals(CONDITIONAL_ACTION));
        b_useConditionalChangeAction.setVisible(selectedItem.equals(CONDITIONAL_ACTION));
        l_usedConditionalChangeActions.setVisible(selectedItem.equals(CONDITIONAL_ACTION));

        l_ConditionActions.setVisible(selectedItem.equals(CONDITIONAL_ACTION));
        cb_availableConditionActions.setVisible(selectedItem.equals(CONDITIONAL_ACTION));
        b_useConditionAction.setVisible(selectedItem.equals(CONDITIONAL_ACTION));
        cb_usedConditionActions.setVisible(selectedItem.equals(CONDITIONAL_ACTION));

    }


    private void createTPMidiMapping() {
        // Guard against a second build. Both the constructor and createSubnavi call this method,
        // and a second build would create a second card and add the same widgets to it.
        if(cardMidiMapping != null) {
            return;
        }
        cardMidiMapping = new CardPanel(this);
        cardMidiMapping.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));

        // MAPPING LAYOUT

        cardMidiMapping.add(createDeviceSelectionPanel(), "");
        cardMidiMapping.add(createSimpleLearnPanel(), "newline");
        cardMidiMapping.add(createMidiMessagePanel(), "newline");
        cardMidiMapping.add(createActionConfigPanel(), "newline");
    }

    private JPanel createSimpleLearnPanel() {
        simpleLearnPanel = new JPanel();
        simpleLearnPanel.setOpaque(false);
        simpleLearnPanel.setBorder(PanelBorders.createBorder("Action / Message", actionConfigPanel));
        simpleLearnPanel.setLayout(new MigLayout("ins 0 , fill,hidemode 3, debug ", "", ""));

        // The labels spell out the learning steps; the Learn button sits on step 4's row and the
        // load and save buttons share the last row.
        simpleLearnPanel.add(l_pushControlInGUI, "");
        simpleLearnPanel.add(cb_elementForLearning, "");
        simpleLearnPanel.add(l_pushMidiControl, "newline");
        simpleLearnPanel.add(l_defineMidiControlBehavior, "newline");
        simpleLearnPanel.add(l_pressLearnButton, "newline");
        simpleLearnPanel.add(b_learn, "");
        simpleLearnPanel.add(b_load_midiMap, "newline");
        simpleLearnPanel.add(b_save_midiMap, "");

        return simpleLearnPanel;
    }

    final void saveMidiMap() {
        // The map and the device are updated only when a file was chosen and a device is selected.
        // Without a device nothing is written, even after a file was picked.
        if(midiMap == null) {
            return;
        }
        FileChooserDialog fc = new FileChooserDialog(MainFrame.instance,
                SystemPreferences.getInstance().getLastDirectory(), false, false);
        fc.setTitle(texts.getString("setup/midi/midi_learn/message[@id='fc_midimap_export']"));
        fc.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.XML.filter});
        fc.showSaveDialog();

        File f = fc.getSelectedFile();
        if(f == null) {
            return;
        }
        if(cb_midiDevices.getSelectedItem() != null) {
            MidiDeviceObject mdo = (MidiDeviceObject) cb_midiDevices.getSelectedItem();
            // The device gets the map, the map is written to the chosen file, and the device is
            // reopened so the map is in effect.
            mdo.setMidiMap(midiMap);
            midiMap.save(f);
            //re-init device
            useMidiDevice(mdo);
        }
    }

    /**
     * Turns the last touched GUI control and the captured MIDI input into a mapping. It needs at
     * least one candidate action and two captured messages. The first message becomes the input and
     * the "on" feedback. The second becomes the "off" feedback, so a press followed by a release
     * is expected. The first candidate action is always the one used.
     */
    final void saveSimpleLearn() {
        // Each guard returns silently, so Learn does nothing unless a GUI control with candidate
        // actions was touched and at least two MIDI messages arrived after it.
        if(actionIDsList == null || actionIDsList.isEmpty()) {
            return;
        }
        if(actionIDsList.get(0) == null) {
            return;
        }
        if(last_midiInMessages == null || last_midiInMessages.size() < 2) {
            return;
        }
        if(last_midiInMessages.get(0) == null) {
            return;
        }
        UMActionsEnum_New actionEnum = (UMActionsEnum_New) actionIDsList.get(0);
        // The action is looked up by the enum's id, and it is the object returned here that gets
        // the player id and jogwheel settings.
        SimpleAction sa = (SimpleAction) UMActionMap_New_V2.getActionByID(actionEnum.getId());
        System.out.println("sa = " + sa);
        if(last_component != null) {
            sa.setPlayerID(last_component.getPlayerID());
        }
        // These values come from the last addToMidiMap call, not from the form as it is now.
        sa.setDirectionForward(directionForeward);
        sa.setJogwheelTouchable(jogwheeltouchable);
        sa.setRotaryMaxValue(maxRotaryValue);
        sa.setSwapData1Data2(swapData1Data2);
        sa.setSwapSpeed(swapSpeed);
        MidiMessageObject_IN mmoin = (MidiMessageObject_IN) last_midiInMessages.get(0);
        // For a slider the stored input gets data2 set to -1 before it is attached to the action.
        if(last_component != null && last_component instanceof SliderControl) {
            mmoin.setData2(-1);

            if(mmoin.getCommand() == 224) {
                mmoin.setData2(-1);
            }
        }
        mmoin.setAction(sa);
        midiMap.addMidiInMessage(mmoin);
        //OutMessageON
        SimpleOutputMessage so1 = new SimpleOutputMessage(sa.getId() + "_on");
        //OutMessageOFF
        SimpleOutputMessage so2 = new SimpleOutputMessage(sa.getId() + "_off");
        // The feedback messages are built from the raw short messages of the first and second
        // captured inputs, in that order, so a press followed by a release becomes ON then OFF.
        MidiMessageObject callbackON = new MidiMessageObject(((MidiMessageObject_IN) last_midiInMessages.get(0)).getShortMessage());
        MidiMessageObject callbackOFF = new MidiMessageObject(((MidiMessageObject_IN) last_midiInMessages.get(1)).getShortMessage());
        so1.setMidiMessage(callbackON);
        so1.setOn(true);
        so1.setPlayerID(last_component.getPlayerID());
        so2.setMidiMessage(callbackOFF);
        so2.setOn(false);
        so2.setPlayerID(last_component.getPlayerID());
        midiMap.addMidiOutMessage(so1);
        midiMap.addMidiOutMessage(so2);
        // Without a selected device the entries stay in midiMap only and take effect when a device
        // is next given the map.
        if(cb_midiDevices.getSelectedItem() != null) {
            MidiDeviceObject mdo = (MidiDeviceObject) cb_midiDevices.getSelectedItem();
            mdo.setMidiMap(midiMap);
            useMidiDevice(mdo);
        }
    }

    // Recursively registers every UI component that has an ID with the device registry
    private void addSolvaToComponentsToObservableComponentsManager(Component component) {
        // Walks the whole component tree depth first. Every child is descended into, whether or
        // not it is a PlayerDevice, so controls nested in plain panels are found too.
        if(component == null) {
            return;
        }

        if(component instanceof Container) {
            Component[] tmpList = ((Container) component).getComponents();
            if(tmpList != null) {
                Component[] componentList = tmpList;
                for(Component component_if : componentList) {
                    if(component_if instanceof PlayerDevice) {
                        PlayerDevice observableUIComponent_if = (PlayerDevice) component_if;
                        String compName = observableUIComponent_if.getObservableUIComponentID();
                        // Controls that report no id are skipped, because the registry and its
                        // listeners are keyed by that id.
                        if(compName != null) {
                            System.out.println("observableUIComponent_if.getObservableUIComponentID() = " + observableUIComponent_if.getObservableUIComponentID());
                            DeviceRegistry.getInstance().register(observableUIComponent_if);
                        }
                    }
                    addSolvaToComponentsToObservableComponentsManager(component_if);
                }
            }
        }
    }

    private void addComponentListener() {
        // Runs once per page instance; a second call would attach duplicate listeners.
        if(componentsAdded) {
            return;
        }
        addSolvaToComponentsToObservableComponentsManager(MainFrame.getInstance().getContentPanel());
        // Covers every device in the registry, including any registered outside the walk above.
        HashMap observableUIComponents = DeviceRegistry.getInstance().getDevices();
        Collection values = observableUIComponents.values();
        for(Object value : values) {
            PlayerDevice observableUIComponent_if = (PlayerDevice) value;
            DefaultStateListener unse = new DefaultStateListener() {
                @Override
                public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState) {
                    // Button and slider changes both mark the control as the learning target.
                    // Checkbox changes are ignored.
                    updateElementsForLearning(button);
                }

                @Override
                public void checkboxModeChanged(PlayerDevice device, CheckboxState newState) {
                }

                @Override
                public void sliderChanged(SliderControl slider, int newValue) {
                    updateElementsForLearning(slider);
                }
            };
            DeviceRegistry.getInstance().addListener(observableUIComponent_if.getObservableUIComponentID(), unse);
        }
        componentsAdded = true;
    }

    final void updateElementsForLearning(PlayerDevice component) {
        // A control is listed at most once; touching it again leaves its position unchanged.
        if(component != null && !elementsForLearningList.contains(component)) {
            elementsForLearningList.add(component);
        }
        updateComboboxes();
        // Candidates are recomputed only when a different control, compared by id, is touched.
        // Touching the same control again keeps the current list.
        if(last_component == null || !last_component.getObservableUIComponentID().equals(component.getObservableUIComponentID())) {
            last_component = component;
            actionIDsList = UMActionsEnum_New.getPossibleActionsByComponentID(component.getDisplayName());
            System.out.println("last_component = " + last_component.getObservableUIComponentID());
        }
        // Every touch empties the captured MIDI input, including a repeat touch of the same
        // control.
        last_midiInMessages.clear();
    }

    final void loadMidiMap() {
        FileChooserDialog fc = new FileChooserDialog(MainFrame.instance,
                SystemPreferences.getInstance().getLastDirectory(), false, false);
        fc.setTitle(texts.getString("setup/midi/midi_learn/message[@id='fc_midimap_export']"));
        fc.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.XML.filter});
        // The dialog filters for XML files, the same format saveMidiMap writes.
        fc.showOpenDialog();

        File f = fc.getSelectedFile();
        if(f == null) {
            return;
        }
        URL url;
        try {
            url = f.toURI().toURL();
        } catch(MalformedURLException ex) {
            logger.log(Level.WARNING, "Couldn't load Midimap. couldn't convert file to URL. File: " + f, ex);
            return;
        }
        if(url == null) {
            return;
        }
        // Loading requires a selected device. Otherwise the chosen file is ignored and the current
        // map stays.
        if(cb_midiDevices.getSelectedItem() != null) {
            try {
                // midiMap is replaced only if load returns. On MidiMapException the old map,
                // device and combos stay as they were.
                midiMap = MidiMap.load(url);
                MidiDeviceObject mdo = (MidiDeviceObject) cb_midiDevices.getSelectedItem();
                mdo.setMidiMap(midiMap);
                useMidiDevice(mdo);
                updateComboboxes();
            } catch(MidiMapException ex) {
                ex.printStackTrace();
            }
        }
    }

    final void addToMidiMap() {
        // Resets each numeric value to -1 (400 for the rotary maximum) so that a field which does
        // not parse leaves that marker instead of the previous entry's value. For example, an
        // empty data2 field yields data2 = -1.
        playerID = -1;
        channel = -1;
        command = -1;
        data1 = -1;
        data2 = -1;
        maxRotaryValue = 400;
        absoluteToRelative = cb_absoluteToRelative.isSelected();
        hasMinjorIncrement = cb_hasMinjorIncrement.isSelected();
        ignoredData2 = tf_ignoredData2.getText();
        try {
            playerID = Integer.valueOf((String) cb_playerID.getSelectedItem());
        } catch(NumberFormatException e) {
        }
        try {
            channel = Integer.valueOf(tf_channel.getText());
        } catch(NumberFormatException e) {
        }
        try {
            command = Integer.valueOf(tf_command.getText());
        } catch(NumberFormatException e) {
        }
        try {
            data1 = Integer.valueOf(tf_data1.getText());
        } catch(NumberFormatException e) {
        }
        try {
            data2 = Integer.valueOf(tf_data2.getText());
        } catch(NumberFormatException e) {
        }

        directionForeward = cb_directionForeward.isSelected();
        jogwheeltouchable = cb_jogwheeltouchable.isSelected();
        swapSpeed = cb_swapSpeed.isSelected();
        swapData1Data2 = cb_swapData1Data2.isSelected();
        try {
            maxRotaryValue = Integer.valueOf(tf_maxRotaryValue.getText());
        } catch(NumberFormatException e) {
        }
        try {
            statecount = Integer.valueOf(tf_stateCount.getText());
        } catch(NumberFormatException e) {
        }
        try {
            state = Integer.valueOf(tf_state.getText());
        } catch(NumberFormatException e) {
        }
        // Only the three action types build an entry; the output-message types add nothing. In
        // every case the map is then handed to the device and the combos are refreshed.
        if(cb_messageType.getSelectedItem().equals(SIMPLE_ACTION)) {
            addSimpleActionToMidimap();
        } else if(cb_messageType.getSelectedItem().equals(CONDITIONAL_ACTION)) {
            addConditionalActionToMidimap();
        } else if(cb_messageType.getSelectedItem().equals(CONDITION_CHANGE_ACTION)) {
            addConditionChangeActionToMidimap();
        }
        if(cb_midiDevices.getSelectedItem() != null) {
            MidiDeviceObject mdo = (MidiDeviceObject) cb_midiDevices.getSelectedItem();
            mdo.setMidiMap(midiMap);
            useMidiDevice(mdo);
        }
        updateComboboxes();
    }

    final void updateComboboxes() {
        //Current midimap
        DefaultComboBoxModel model = new DefaultComboBoxModel(midiMap.getMidiInputList().toArray());
        cb_currentMidimap.setModel(model);
        //Conditional actions
        availableConditionalActionslist.clear();
        availableConditionChangeActionslist.clear();
        ArrayList midiInputList = midiMap.getMidiInputList();
        if(midiInputList != null) {
            for(Object midiInput : midiInputList) {
                MidiMessageObject_IN mmoi = (MidiMessageObject_IN) midiInput;
                if(mmoi.getAction() != null) {
                    // A ConditionChangeAction goes only to the change list; every other non-null
                    // action goes to the conditional list. Entries without an action appear in
                    // neither.
                    if(mmoi.getAction() instanceof ConditionChangeAction) {
                        availableConditionChangeActionslist.add(mmoi.getAction());
                        continue;
                    }
                    availableConditionalActionslist.add(mmoi.getAction());
                }
            }
        }
        cb_availableConditionActions.setModel(new DefaultComboBoxModel(availableConditionalActionslist.toArray()));
        cb_availableConditionalChangeActions.setModel(new DefaultComboBoxModel(availableConditionChangeActionslist.toArray()));

        // A reversed copy keeps the stored order intact while showing the most recently added
        // control first.
        ArrayList newestFirst = new ArrayList(elementsForLearningList);
        Collections.reverse(newestFirst);
        cb_elementForLearning.setModel(new DefaultComboBoxModel(ObservableComponentToStringWrapper.wrap(newestFirst)));
    }

    private void addConditionalActionToMidimap() {
        ConditionalAction action = new ConditionalAction();
        // Uses whatever was last picked with the change-action button, which may be an action
        // picked for an earlier entry.
        ConditionChangeAction conditionChangeAction = (ConditionChangeAction) usedConditionChangeAction;
        action.setConditionChangeAction(conditionChangeAction);

        // The typed array lets ConditionalAction receive the picks as SimpleAction[]; each pick is
        // cast as it is copied.
        SimpleAction[] actions = (SimpleAction[]) usedConditionalActionslist.toArray(new SimpleAction[0]);
        action.setActions(actions);
        action.setPlayerID(playerID);
        action.setDirectionForward(directionForeward);
        action.setJogwheelTouchable(jogwheeltouchable);
        action.setRotaryMaxValue(maxRotaryValue);
        action.setSwapData1Data2(swapData1Data2);
        action.setSwapSpeed(swapSpeed);
        MidiMessageObject_IN midiin = new MidiMessageObject_IN();
        midiin.setMessageData(channel, command, data1, data2);
        setMessageOptions(midiin);
        midiin.setAction(action);
        midiMap.addMidiInMessage(midiin);
    }

    private void addConditionChangeActionToMidimap() {
        // Built from the typed action id and statecount. The state is applied only when it is 0 or
        // more, so the -1 marker from an unparsable field leaves the action's own state.
        ConditionChangeAction action = new ConditionChangeAction(tf_actionID.getText(), statecount);
        if(state >= 0) {
            action.setState(state);
        }
        action.setPlayerID(playerID);
        MidiMessageObject_IN midiin = new MidiMessageObject_IN();
        midiin.setMessageData(channel, command, data1, data2);
        setMessageOptions(midiin);
        midiin.setAction(action);
        midiMap.addMidiInMessage(midiin);
    }

    private void addSimpleActionToMidimap() {
        // Nothing is added when no action is selected or the selection is not a SimpleAction, but
        // addToMidiMap still reapplies the map afterwards.
        if(cb_UMActions.getSelectedItem() == null) {
            return;
        }
        if(cb_UMActions.getSelectedItem() instanceof SimpleAction) {
            SimpleAction action = (SimpleAction) cb_UMActions.getSelectedItem();
            // The selected item is used only for its id; the object returned by this lookup is the
            // one configured and stored.
            action = (SimpleAction) UMActionMap_New_V2.getActionByID(action.getId());
            action.setPlayerID(playerID);
            action.setDirectionForward(directionForeward);
            action.setJogwheelTouchable(jogwheeltouchable);
            action.setRotaryMaxValue(maxRotaryValue);
            action.setSwapData1Data2(swapData1Data2);
            action.setSwapSpeed(swapSpeed);
            MidiMessageObject_IN midiin = new MidiMessageObject_IN();
            midiin.setMessageData(channel, command, data1, data2);
            setMessageOptions(midiin);
            midiin.setAction(action);
            midiMap.addMidiInMessage(midiin);
        }
    }

    /**
     * Hands the message options read by addToMidiMap to the new entry. The ignored data2 values
     * are separated by spaces; text that is no number is skipped.
     */
    private void setMessageOptions(MidiMessageObject_IN midiin) {
        midiin.setAbsoluteToRelative(absoluteToRelative);
        midiin.setHasMinjorIncrement(hasMinjorIncrement);
        // Leading and trailing blanks are trimmed first, then the text is split on runs of
        // whitespace. For example, " 0  127 " gives 0 and 127.
        for(String value : ignoredData2.trim().split("\\s+")) {
            try {
                midiin.getIgnoreData2List().add(Integer.valueOf(value));
            } catch(NumberFormatException e) {
            }
        }
    }

    @Override
    public boolean applyChanges() {
        return true;
    }

    @Override
    public void cancelChanges() {
    }

    @Override
    public void readState() {
    }

    @Override
    public void showIt() {
    }

    /**
     * Stores the message for the next Learn and for the "use" button. A null message, or a call
     * before the text area exists, is ignored.
     */
    public void updateShortmessageTextarea(MidiMessageObject_IN mi) {
        if(mi == null || tf_shortmessages == null) {
            return;
        } else {
            last_midiInMessages.add(mi);
            newMidiMessageObject_in = mi;
        }
    }
}
