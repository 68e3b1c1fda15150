// Stand-in for androidx.core's FileProvider (Google AAR code, not served as a jar): shares files under the
// roots named in the provider's paths XML (cache-path, files-path, external-path, external-cache-path) as
// content:// uris. Only what the tree uses: getUriForFile, and the provider side that opens those uris.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

    private Map<String, File> roots;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // This stub only reads the roots. androidx's FileProvider also throws SecurityException
        // here when the provider is exported or does not grant URI permissions.
        roots = readRoots(context, info);
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("no provider for " + authority);
        }
        Map<String, File> roots = readRoots(context, info);
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot resolve " + file);
        }
        // Here the first root in XML order whose path is a prefix wins, whereas androidx picks the
        // root with the longest matching path.
        for (Map.Entry<String, File> root : roots.entrySet()) {
            String rootPath = root.getValue().getPath();
            if (path.startsWith(rootPath)) {
                String rest = path.substring(rootPath.length());
                if (rest.startsWith("/")) {
                    rest = rest.substring(1);
                }
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath(Uri.encode(root.getKey()) + '/' + Uri.encode(rest, "/")).build();
            }
        }
        throw new IllegalArgumentException("no configured root holds " + path);
    }

    private static Map<String, File> readRoots(Context context, ProviderInfo info) {
        Map<String, File> roots = new LinkedHashMap<>();
        XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), META_DATA_FILE_PROVIDER_PATHS);
        if (parser == null) {
            return roots;
        }
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = null;
                switch (parser.getName()) {
                    case "cache-path": base = context.getCacheDir(); break;
                    case "files-path": base = context.getFilesDir(); break;
                    case "external-path": base = Environment.getExternalStorageDirectory(); break;
                    case "external-cache-path": base = context.getExternalCacheDir(); break;
                    // Other tags give no root in this stub, while androidx also accepts root-path,
                    // external-files-path and external-media-path.
                    default: break;
                }
                String name = parser.getAttributeValue(null, "name");
                String path = parser.getAttributeValue(null, "path");
                if (base != null && name != null) {
                    File root = path == null || path.isEmpty() ? base : new File(base, path);
                    roots.put(name, root.getCanonicalFile());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the paths of " + info.authority, e);
        } finally {
            parser.close();
        }
        return roots;
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        String path = uri.getEncodedPath();
        if (path == null || roots == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        int split = path.indexOf('/', 1);
        String name = Uri.decode(path.substring(1, split < 0 ? path.length() : split));
        File root = roots.get(name);
        if (root == null || split < 0) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        File file = new File(root, Uri.decode(path.substring(split + 1)));
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        if (!file.getPath().startsWith(root.getPath())) {
            throw new SecurityException("outside of its root: " + uri);
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        File file;
        try {
            file = fileOf(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        // This stub always returns both columns and ignores the projection, whereas androidx
        // returns only the requested columns.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("no external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        try {
            return fileOf(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("no external updates");
    }
}
