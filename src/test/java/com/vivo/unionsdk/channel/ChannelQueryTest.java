/*
 * Checks that ChannelQuery reads a channel string from the game's APK file, which it finds through
 * the installed package's sourceDir. Each test writes a one-entry zip with or without a zip
 * comment, points the app's package info at it through the Robolectric package manager, and waits
 * for the asynchronous callback. The comment text is expected back as the channel, and an APK
 * without a comment gives an empty string.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelQueryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Builds an APK (a zip) carrying the comment, installs it as the game's APK and queries its channel. */
    private String queryChannelOf(String comment) throws Exception {
        // TemporaryFolder.newFile throws if the name already exists, so each test may call this
        // helper only once.
        File apk = tmp.newFile("game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // The zip gets one small entry so the archive is not empty; the channel itself travels
            // in the zip comment.
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
        // Pointing sourceDir at the built file and installing the changed package info makes that
        // file the game's APK.
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(pm).installPackage(info);

        final BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        // The callback may run off the test thread. offer hands the value into a one-slot queue,
        // and the poll below waits up to five seconds, failing with a message instead of hanging.
        ChannelQuery.query(app, result::offer);
        String channel = result.poll(5, TimeUnit.SECONDS);
        assertNotNull("no channel callback", channel);
        return channel;
    }

    @Test
    public void readsTheChannelFromTheApkFile() throws Exception {
        assertEquals("channel-4711", queryChannelOf("channel-4711"));
    }

    @Test
    public void apkWithoutChannelGivesEmptyChannel() throws Exception {
        assertEquals("", queryChannelOf(null));
    }
}
