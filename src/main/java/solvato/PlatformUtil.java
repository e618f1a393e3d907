package solvato;

/**
 * Queries the JVM's platform properties.
 */
public final class PlatformUtil
{
	static
	{
		Runtime.getRuntime();
	}


	/**
	 * Determine the name of the operating system architecture the JVM runs on.
	 *
	 * @return The name of OS architecture.
	 */
	public static String getOsArch()
	{
		return System.getProperty("os.arch");
	}


	/**
	 * Determine whether the JVM runs on 32-bit or 64-bit OS.
	 *
	 * @return 0 if the JVM runs on a 32bit OS; 1 if the JVM runs on a 64bit OS.
	 */
	public static int getDataModelBits()
	{
		// Defaults to "32" when the property is absent; any value other than "64" yields 0.
		String dataModelBits = System.getProperty("sun.arch.data.model", "32");

		if (dataModelBits.equals("32"))
		{
			return 0;
		}
		else if (dataModelBits.equals("64"))
		{
			return 1;
		}

		return 0;
	}


	/**
	 * Determine the type of the CPU the JVM runs on.
	 *
	 * @return 0 if the CPU is a PowerPC; 1 otherwise.
	 */
	public static int getCpuType()
	{
		// Only "ppc" yields 0; every other architecture, listed or not, yields 1.
		String osArch = System.getProperty("os.arch");

		if (osArch.equals("ppc"))
		{
			return 0;
		}
		else if (osArch.equals("i386"))
		{
			return 1;
		}
		else if (osArch.equals("x86_64"))
		{
			return 1;
		}

		return 1;
	}
}
