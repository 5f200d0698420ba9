// Stand-in for the ORB runtime's PartnerVersionUtil: only the member the rmic tool uses.
package com.ibm.rmi.util;

public class PartnerVersionUtil {
    public static final short ORB_MAJOR = 7;
}
