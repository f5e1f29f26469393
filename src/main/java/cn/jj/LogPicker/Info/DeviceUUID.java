/*
 * The constructor loads the UUID text from private preferences, or generates and stores one on
 * first use, then parses it for getDeviceUuid.
 */
package cn.jj.LogPicker.Info;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's UUID: made once, then kept in LogPicker_uuid.xml so that every start reads the same.
 */
public class DeviceUUID {
	final static String UUID_FILE = "LogPicker_uuid.xml";
	final static String UUID_ID = "uuid";

	UUID uuid;

	public DeviceUUID(Context context) {
		SharedPreferences save = context.getSharedPreferences(UUID_FILE, Context.MODE_PRIVATE);
		String id = save.getString(UUID_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before the constructor returns.
			save.edit().putString(UUID_ID, id).commit();
		}
		// UUID.fromString throws IllegalArgumentException if the stored text is not a UUID.
		uuid = UUID.fromString(id);
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
