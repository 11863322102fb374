package com.video.ai_background.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's MediaStore content provider (authority "media"), which the host
 * (Robolectric) does not have. It answers queries on the images collection
 * (MediaStore.Images.Media.EXTERNAL_CONTENT_URI) and on one image of it (.../media/<_id>) from the
 * image files found under a folder, read anew on every query: _data is the file's real path,
 * the bucket is its folder (bucket_id as MediaStore makes it, from the folder path),
 * date_added its modification time in seconds. Selections of the form "<column> =?" and
 * sort orders "<column> [ASC|DESC]" are applied. Only the test and start harness register it
 * (ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)); the app never does.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE};

    private final File folder;
    /** _ID of each path, given on first sight, so ids stay the same from one query to the next. */
    private final Map<String, Long> ids = new HashMap<>();

    public MediaStoreProvider(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath();
        String path = uri.getPath();
        if (!collection.equals(path) && (path == null || !path.startsWith(collection + "/"))) {
            // Other collections such as video or audio get null here; the real provider answers
            // them.
            return null;
        }
        Long itemId = collection.equals(path) ? null : Long.valueOf(uri.getLastPathSegment());
        List<Object[]> rows = new ArrayList<>();
        synchronized (ids) {
            addRows(folder, rows);
        }
        if (itemId != null) {
            rows.removeIf(row -> !row[0].equals(itemId));
        }
        if (selection != null) {
            String[] parts = selection.split("=");
            if (parts.length != 2 || !parts[1].trim().equals("?") || selectionArgs == null || selectionArgs.length != 1) {
                // Only a single "column =?" test is understood here; the real provider accepts any
                // SQL where-clause.
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            int column = columnIndex(parts[0].trim());
            rows.removeIf(row -> !String.valueOf(row[column]).equals(selectionArgs[0]));
        }
        Comparator<Object[]> order = Comparator.comparingLong(row -> (Long) row[0]);
        if (sortOrder != null) {
            // Only the first word names a column and only an exact second word DESC reverses; the
            // real provider takes a full SQL ORDER BY.
            String[] words = sortOrder.trim().split("\\s+");
            int column = columnIndex(words[0]);
            Comparator<Object[]> byColumn = (a, b) -> ((Comparable) a[column]).compareTo(b[column]);
            if (words.length > 1 && words[1].equalsIgnoreCase("DESC")) {
                byColumn = byColumn.reversed();
            }
            order = byColumn.thenComparing(order);
        }
        rows.sort(order);
        if (projection == null) {
            projection = COLUMNS;
        }
        int[] columns = new int[projection.length];
        for (int i = 0; i < projection.length; i++) {
            columns[i] = columnIndex(projection[i]);
        }
        MatrixCursor cursor = new MatrixCursor(projection, rows.size());
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[columns[i]];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private void addRows(File dir, List<Object[]> rows) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addRows(file, rows);
                continue;
            }
            String mime = mimeType(file.getName());
            if (mime == null) {
                continue;
            }
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                // Ids count from 1 in first-listing order, not the real database ids.
                id = (long) ids.size() + 1;
                ids.put(path, id);
            }
            rows.add(new Object[]{id, file.getName(), path,
                    (long) dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode(), dir.getName(),
                    file.lastModified() / 1000, mime});
        }
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".bmp")) {
            return "image/bmp";
        }
        return null;
    }

    private static int columnIndex(String name) {
        for (int i = 0; i < COLUMNS.length; i++) {
            if (COLUMNS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown column: " + name);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here; the real provider supports insert, update and delete.
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }
}
