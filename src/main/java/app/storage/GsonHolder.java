/*
 * Provides one lazily built Gson in which String values read from JSON null come back as an empty
 * string. getInstance creates the holder under a class lock, and getGson builds the Gson on its
 * first call. That Gson registers a factory that returns the null-to-empty adapter only for String
 * and null for every other type, so Gson falls back to its own adapters there. Writing keeps null
 * as JSON null, so a round trip turns a null string into "".
 */
package app.storage;

public class GsonHolder {
    public static GsonHolder instance;

    public static GsonHolder getInstance() {
        synchronized (GsonHolder.class) {
            if (instance == null) {
                instance = new GsonHolder();
            }
        }
        return instance;
    }

    public static com.google.gson.Gson gson;
    public com.google.gson.Gson getGson() {
        if (gson == null) {
            gson = new com.google.gson.GsonBuilder()
                    .registerTypeAdapterFactory(new StringAdapterFactory())
                    .create();
        }
        return gson;
    }

    public class StringAdapterFactory implements com.google.gson.TypeAdapterFactory {
        @Override
        public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            // The raw type must be exactly String, and returning null tells Gson this factory does
            // not handle the type.
            if (type.getRawType() == String.class) {
                return (com.google.gson.TypeAdapter<T>) new NullToEmptyStringAdapter();
            }
            return null;
        }
    }

    public class NullToEmptyStringAdapter extends com.google.gson.TypeAdapter<String> {
        @Override
        public String read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
            if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                // The null token must be consumed, or the reader would stay on it and the next
                // read would fail.
                reader.nextNull();
                return "";
            } else {
                // A JSON number is also returned here, as its text.
                return reader.nextString();
            }
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter writer, String value) throws java.io.IOException {
            if (value == null) {
                writer.nullValue();
            }
            else {
                writer.value(value);
            }
        }
    }

}
