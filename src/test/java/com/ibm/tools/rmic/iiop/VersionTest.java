/*
 * Checks the rmic tool's Version class: the banner its main prints, its own build level and major
 * version, and what it reports about the runtime. Runtime-present tests call Version directly. The
 * absent and older-runtime tests load a separate copy of the tool's Version through an isolated
 * class loader that sees only chosen directories, and read its results by reflection.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest {

    @Test
    public void mainPrintsBanner() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // main writes to System.out, so a buffer replaces it until the banner is captured; trim
        // removes the trailing line ending.
        System.setOut(new PrintStream(buffer));
        Version.main(null);
        System.setOut(out);
        assertEquals("IBM Compiler for RMI over IIOP build orb727-20180201.00", buffer.toString().trim());
    }

    @Test
    public void toolVersion() {
        assertEquals(Version.FULL, Version.asString());
        assertEquals("orb727-20180201.00", Version.getBuildLevel());
        assertEquals(com.ibm.rmi.util.PartnerVersionUtil.ORB_MAJOR, Version.getVersionMajor());
    }

    @Test
    public void runtimePresentAndCompatible() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertEquals(com.ibm.rmi.util.Version.getVersionMajor(), Version.getRuntimeVersionMajor());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void runtimeAbsent() throws Exception {
        // An empty directory leaves no runtime class to find, so nothing loads and the build level
        // is null.
        assertRuntimeWithoutMajor(load(Files.createTempDirectory("none")), false, null);
    }

    @Test
    public void olderRuntimeWithoutVersionMethods() throws Exception {
        Path dir = Files.createTempDirectory("old");
        // A Version class with no methods makes the runtime loadable, but the tool must fall back
        // to "unknown".
        Path source = Files.writeString(dir.resolve("Version.java"), "package com.ibm.rmi.util; public class Version {}");
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), source.toString());
        assertRuntimeWithoutMajor(load(dir), true, "unknown");
    }

    // Loads the tool's Version beside the given runtime classes, without the stand-in.
    private static Class<?> load(Path runtime) throws Exception {
        URL[] urls = {Path.of("target/classes").toUri().toURL(), runtime.toUri().toURL()};
        // The platform loader as parent hides the test classpath, so only these two directories
        // supply classes.
        return Class.forName(Version.class.getName(), true, new URLClassLoader(urls, ClassLoader.getPlatformClassLoader()));
    }

    private static void assertRuntimeWithoutMajor(Class<?> version, boolean loadable, String buildLevel) throws Exception {
        assertEquals(loadable, version.getMethod("runtimeIsLoadable").invoke(null));
        assertEquals(buildLevel, version.getMethod("getRuntimeBuildLevel").invoke(null));
        // A boxed short is expected, because invoke returns the short major value wrapped.
        assertEquals((short) 0, version.getMethod("getRuntimeVersionMajor").invoke(null));
        assertEquals(false, version.getMethod("runtimeAndToolsAreCompatible").invoke(null));
    }
}
