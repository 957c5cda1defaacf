/*
 * Checks that resource IDs in the generated R class match the packaged archive target/app.ap_,
 * using text from the aapt tool. dump runs aapt and returns its standard output, and has fails the
 * test with the missing text as its message.
 */
package com.Pritadex.ScarySpider3D;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
    static String dump(String what) throws Exception {
        // The command is split on single spaces, so arguments cannot contain spaces, and only
        // standard output is read.
        return new String(new ProcessBuilder(("aapt dump " + what).split(" ")).start().getInputStream().readAllBytes());
    }

    static void has(String dump, String format, Object... args) {
        String text = String.format(format, args);
        assertTrue(text, dump.contains(text));
    }

    @Test
    public void manifestPointsAtTheAppsResources() throws Exception {
        String dump = dump("xmltree target/app.ap_ AndroidManifest.xml");
        // Each fragment pairs a framework attribute ID with the app's resource ID, written as
        // unpadded lowercase hex.
        has(dump, "label(0x01010001)=@0x%x", R.string.app_name);
        has(dump, "icon(0x01010002)=@0x%x", R.drawable.app_icon);
        has(dump, "banner(0x010103f2)=@0x%x", R.drawable.app_banner);
        has(dump, "theme(0x01010000)=@0x%x", R.style.UnityThemeSelector);
    }

    @Test
    public void everyFieldOfRNamesItsResource() throws Exception {
        String dump = dump("resources target/app.ap_");
        // getClasses yields R's public nested classes, and getInt(null) reads each static field's
        // ID.
        for (Class<?> type : R.class.getClasses()) {
            for (var f : type.getFields()) {
                // For string.app_name this expects its hex ID, then
                // "com.Pritadex.ScarySpider3D:string/app_name:".
                has(dump, "0x%x %s:%s/%s:", f.getInt(null),
                        R.class.getPackageName(), type.getSimpleName(), f.getName());
            }
        }
    }
}
