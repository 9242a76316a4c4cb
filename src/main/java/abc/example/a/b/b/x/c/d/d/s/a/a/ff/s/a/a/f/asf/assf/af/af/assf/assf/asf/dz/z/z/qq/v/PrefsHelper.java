/*
 * Wraps one private SharedPreferences file, named after the app package, for string, boolean and
 * int values. The constructor sets the file name. Each getter and setter then reopens the file by
 * that name, so the prefs field only holds the last handle. Setters use apply, so a value is
 * visible to the next read at once and written to disk later. clearPrefs empties the whole file.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private SharedPreferences prefs = null;
    private Context context;
    /**
     * Static, so every instance shares it and each constructor sets it again.
     */
    public static String prefsName;

    public PrefsHelper(Context context) {
        this.context = context;
        // The dot is escaped because replaceAll takes a regex, where a bare dot would match every
        // character. For example, com.Example.app becomes com_example_app.
        prefsName = context.getPackageName().replaceAll("\\.", "_").toLowerCase();
    }

    public void setString(final String key, final String value) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(final String key) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key returns "" here, false in getBoolean and 0 in getInt. A stored default
        // therefore reads the same as an absent key.
        return prefs.getString(key, "");
    }

    public void setBoolean(final String key, final boolean value) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(final String key) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public void setInt(final String key, final int value) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(final String key) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public void clearPrefs(final Context context) {
        // Uses the context passed in rather than the stored one, with the same static file name.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
