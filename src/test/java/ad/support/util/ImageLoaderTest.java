/*
 * Tests ImageLoader's static helpers on files written into a per-test TemporaryFolder. It covers
 * the AVIF and GIF header checks, decoding a PNG into a Bitmap, building a CacheEntry for a file,
 * and the sample-size calculation. header writes a string as ISO-8859-1, so each char below 256
 * becomes exactly one byte. That lets binary headers be spelled as string literals.
 */
package ad.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.vivo.mobilead.cache.CacheEntry;
import com.vivo.mobilead.manager.AdContextManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, byte[] bytes) throws IOException {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private File header(String name, String text) throws IOException {
        return write(name, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void avifNeedsFtypAndTheWholeAvifBrand() throws IOException {
        // The accepted header has four size bytes, then ftyp at offset 4, then the avif brand at
        // offset 8. Each false case changes one of these: a brand byte, the ftyp tag, or the size
        // prefix. Dropping the prefix shifts ftyp to offset 0. The last two cases give no readable
        // file.
        assertTrue(ImageLoader.isAvifFile(header("a.avif", "\0\0\0\u001cftypavif\0\0")));
        // one matching byte of "av" is not the brand
        assertFalse(ImageLoader.isAvifFile(header("b", "\0\0\0\u001cftypaxif")));
        assertFalse(ImageLoader.isAvifFile(header("c", "\0\0\0\u001cftypxvif")));
        assertFalse(ImageLoader.isAvifFile(header("d", "\0\0\0\u001cftypheic")));
        assertFalse(ImageLoader.isAvifFile(header("e", "\0\0\0\u001cfxypavif")));
        assertFalse(ImageLoader.isAvifFile(header("f", "ftypavif")));
        assertFalse(ImageLoader.isAvifFile(new File(tmp.getRoot(), "missing")));
        assertFalse(ImageLoader.isAvifFile(null));
    }

    @Test
    public void gifNeedsGif87aOrGif89a() throws IOException {
        // Only the six-byte signatures GIF87a and GIF89a pass. GIF88a differs in one byte, the
        // five-byte GIF89 is too short, and a PNG signature does not match at all.
        assertTrue(ImageLoader.isGifFile(header("a.gif", "GIF89a....")));
        assertTrue(ImageLoader.isGifFile(header("b.gif", "GIF87a")));
        assertFalse(ImageLoader.isGifFile(header("c", "GIF88a")));
        assertFalse(ImageLoader.isGifFile(header("d", "GIF89")));
        assertFalse(ImageLoader.isGifFile(header("e", "\u0089PNG\r\n")));
        assertFalse(ImageLoader.isGifFile(null));
    }

    @Test
    public void loadImageDecodesAPictureFile() throws IOException {
        AdContextManager.getInstance().init(RuntimeEnvironment.getApplication());
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File file = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // With null options and false, the 40x30 PNG comes back at its full 40x30 size.
        Bitmap bitmap = ImageLoader.loadImage(file, null, false);

        assertNotNull(bitmap);
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
    }

    @Test
    public void cacheEntryOnlyForANonEmptyFile() throws IOException {
        // A three-byte file gives an entry holding the given key and the very same File object. An
        // empty file and a file that does not exist both give null.
        File file = write("entry", new byte[]{1, 2, 3});
        CacheEntry entry = ImageLoader.loadCacheEntry(file, "key");
        assertEquals("key", entry.getKey());
        assertSame(file, entry.getFile());
        assertNull(ImageLoader.loadCacheEntry(write("empty", new byte[0]), "key"));
        assertNull(ImageLoader.loadCacheEntry(new File(tmp.getRoot(), "missing"), "key"));
    }

    @Test
    public void sampleSizeKeepsTheDecodeNearTheTarget() {
        // Three source sizes against a 200x200 target. 100x100 needs no reduction and gives 1,
        // 800x400 gives 4, and 300x600 gives 3. The result is therefore not limited to powers of
        // two.
        assertEquals(1, ImageLoader.calculateInSampleSize(100, 100, 200, 200));
        assertEquals(4, ImageLoader.calculateInSampleSize(800, 400, 200, 200));
        assertEquals(3, ImageLoader.calculateInSampleSize(300, 600, 200, 200));
    }
}
