// Stand-in for the cloud database SDK: reads the listener's record class from the JSON file of
// that class in Bmob's data folder, keeps the records equal to every addWhereEqualTo condition
// and builds them field by field.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {
	private final Map<String, Object> equal = new LinkedHashMap<String, Object>();

	public BmobQuery<T> addWhereEqualTo(String key, Object value) {
		equal.put(key, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public void findObjects(Context context, FindListener<T> listener) {
		List<T> found = new ArrayList<T>();
		try {
			Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
					.getActualTypeArguments()[0];
			File table = new File(Bmob.dataFolder(), type.getSimpleName() + ".json");
			JSONArray records = new JSONArray(new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				if (matches(record)) {
					found.add(build(type, record));
				}
			}
		} catch (Exception e) {
			listener.onError(101, e.toString());
			return;
		}
		// The listener is called before findObjects returns, on the calling thread, unlike the
		// real SDK, which answers later after a network request.
		listener.onSuccess(found);
	}

	private boolean matches(JSONObject record) {
		for (Map.Entry<String, Object> condition : equal.entrySet()) {
			Object value = record.isNull(condition.getKey()) ? null : record.opt(condition.getKey());
			Object wanted = condition.getValue();
			// Values match when their text is equal, so in this stub a stored number 5 matches the
			// string "5".
			if (value == null ? wanted != null : wanted == null || !value.toString().equals(wanted.toString())) {
				return false;
			}
		}
		return true;
	}

	private static <T> T build(Class<T> type, JSONObject record) throws Exception {
		T object = type.getDeclaredConstructor().newInstance();
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (record.isNull(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				Object value = record.get(field.getName());
				if (field.getType() == Integer.class || field.getType() == int.class) {
					value = record.getInt(field.getName());
				} else if (field.getType() == String.class) {
					value = value.toString();
				}
				field.set(object, value);
			}
		}
		return object;
	}
}
