/*
 * get checks memory first, then reads the file, rebuilds the object with the supplied Creator and
 * keeps it in memory. put writes both levels, and remove clears both. Keys double as file names
 * under the app's files/cache folder, and AppContext.init must have run before any disk access.
 */
package com.lwkandroid.lib.core.utils.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.context.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two-level cache: a Parcelable is kept in memory and written as a marshalled Parcel under
 * files/cache, so it survives a restart.
 */
public final class CacheDoubleStaticUtils
{
    /**
     * A concurrent map, so callers on different threads can read and write. Entries are dropped
     * only through remove.
     */
    private static final Map<String, Parcelable> MEMORY = new ConcurrentHashMap<>();

    private CacheDoubleStaticUtils()
    {
    }

    /**
     * The cached value, or null when none is stored or the disk copy can't be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Parcelable.Creator<T> creator)
    {
        Parcelable value = MEMORY.get(key);
        if (value != null)
        {
            // On a memory hit the creator is not used; the stored instance is returned as it is.
            return (T) value;
        }
        File file = file(key);
        if (!file.isFile())
        {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file))
        {
            int read = 0;
            // Loops because read may return fewer bytes than asked for. A -1 before the buffer
            // fills, for example when the file shrank, gives null.
            while (read < bytes.length)
            {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                {
                    return null;
                }
                read += n;
            }
        } catch (IOException e)
        {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try
        {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so it must be reset before the creator
            // reads.
            parcel.setDataPosition(0);
            T result = creator.createFromParcel(parcel);
            // Only Parcelable results can go into MEMORY, since it holds Parcelable values.
            if (result instanceof Parcelable)
            {
                MEMORY.put(key, (Parcelable) result);
            }
            return result;
        } catch (RuntimeException e)
        {
            return null;
        } finally
        {
            // Returns the pooled Parcel on every path.
            parcel.recycle();
        }
    }

    /**
     * A null value removes the key.
     */
    public static void put(String key, Parcelable value)
    {
        if (value == null)
        {
            remove(key);
            return;
        }
        // Memory is updated before the disk write, so the value stays readable in this process
        // even when writing fails.
        MEMORY.put(key, value);
        Parcel parcel = Parcel.obtain();
        try
        {
            value.writeToParcel(parcel, 0);
            File file = file(key);
            // Creates files/cache on first use.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file))
            {
                out.write(parcel.marshall());
            }
        } catch (IOException e)
        {
            // Removes a partly written file so a later get doesn't read a truncated parcel.
            file(key).delete();
        } finally
        {
            parcel.recycle();
        }
    }

    public static void remove(String key)
    {
        MEMORY.remove(key);
        file(key).delete();
    }

    private static File file(String key)
    {
        return new File(new File(AppContext.getContext().getFilesDir(), "cache"), key);
    }
}
