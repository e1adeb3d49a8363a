package socketio;

import org.json.JSONArray;

public final class Acknowledgement
{
    final Manager manager;
    private final String id;

    Acknowledgement(Manager paramManager, String paramString)
    {
        this.manager = paramManager;
        this.id = paramString;
    }

    /**
     * Sends "6:::id" or "6:::id+[...]". For example, id 4 with ["ok"] gives 6:::4+["ok"].
     */
    public final void acknowledge(JSONArray paramJSONArray) {
        String str = paramJSONArray != null ? new StringBuilder(String.valueOf(""))
                .append("+").append(paramJSONArray.toString()).toString() : "";
        this.manager.transport.send(String.format("6:::%s%s", new Object[] { this.id, str }));
    }
}
