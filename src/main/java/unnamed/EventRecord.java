/*
 * Holds an event's integer type, millisecond timestamp and JSON payload, and lets callers add
 * payload fields and serialize the payload.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {
    @Setter public int type = -1;
    @Getter public long timestamp = -1;
    @Getter public JSONObject data;

    public EventRecord(int type, long timeStamp, JSONObject data){
        this.type = type;
        this.timestamp = timeStamp;
        // A null payload is replaced by an empty object, so putData and toJsonString start with a
        // usable object.
        if(data == null){
            this.data = new JSONObject();
        }else this.data = data;
    }

    public EventRecord(int type, JSONObject data) {
        this.type = type;
        this.timestamp = System.currentTimeMillis();
        if(data == null){
            this.data = new JSONObject();
        }else this.data = data;
    }
    public void putData(String key, Object value){
        try {
            this.data.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the payload is serialized; type and timestamp are left out.
     */
    public String toJsonString() {
        return data.toString();
    }

    public int getType() {
        return type;
    }
}
