// Stand-in for the ORB runtime's Version: only the members the rmic tool calls.
package com.ibm.rmi.util;

public class Version {
    public static String getBuildLevel()   {return "orb727-20180201.00";}

    public static short getVersionMajor()   {return PartnerVersionUtil.ORB_MAJOR;}
}
