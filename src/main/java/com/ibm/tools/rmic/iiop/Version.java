package com.ibm.tools.rmic.iiop;

import com.ibm.rmi.util.PartnerVersionUtil;

/**
 * CORBA version creator and compatibility checker.
 */
public class Version {

    ///////////////////////////////////////////////////////////////
    // Name, summary

    public static final String BUILD = getBuildId();
    /**
     * BUILD is declared above, so it is set before this concatenation runs.
     */
    public static final String FULL = "IBM Compiler for RMI over IIOP build " + BUILD;
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

    //////////////////////////////////////////////////////////////
    // CORBA version

    private static String runtimeBuildLevel = null;
    private static short runtimeVersionMajor = 0;
    private static short inlineVersionMajor = PartnerVersionUtil.ORB_MAJOR;

    static {
        try {
            // Check for existence, and presence of, runtime version class name
            Class.forName("com.ibm.rmi.util.Version");
            try {
                // Public API in runtime
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch(NoSuchMethodError e) {
                // Public API NOT in runtime
                runtimeBuildLevel = "unknown";
            }
            // The runtime may not provide a major version; keep 0 then
            try {
                // NoSuchMethodError is caught because an older runtime class may exist but lack
                // this method.
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch(NoSuchMethodError e) {
            }
        } catch (ClassNotFoundException ex) {
            // Null marks the runtime class as absent and makes runtimeIsLoadable false. A runtime
            // lacking getBuildLevel stores "unknown" and still counts as loadable.
            runtimeBuildLevel = null;
        }
    }
    public static String asString()   {return FULL;}

    public static String getBuildLevel()   {return BUILD;}
    public static String getRuntimeBuildLevel()   {return runtimeBuildLevel;}

    public static boolean runtimeIsLoadable()   {return runtimeBuildLevel != null;}

    public static boolean runtimeAndToolsAreCompatible()
    {
        // Compatibility requires an exact major match. A runtime without getVersionMajor leaves 0
        // here, which matches only an inline major of 0.
        return runtimeVersionMajor == inlineVersionMajor;
    }

    public static short getVersionMajor()
    {
        return inlineVersionMajor;
    }

    public static short getRuntimeVersionMajor()
    {
        return runtimeVersionMajor;
    }


    /**
     * Returns the driver build ID string.
     */
    private static String getBuildId() {
        return "orb727-20180201.00";
    }

    public static void main(String[] args)   {System.out.println(FULL);}
}
