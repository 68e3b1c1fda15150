// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv.vaf.virtualview.loader;

import java.util.HashMap;
import java.util.Map;

public class StringLoader {
    private final Map<String, Integer> ids = new HashMap<>();

    /** the id of an attribute name; a new id is given when create is set, else 0 for an unknown name */
    public int getStringId(String name, boolean create) {
        Integer id = ids.get(name);
        if (id == null) {
            if (!create || name == null || name.isEmpty()) {
                return 0;
            }
            id = ids.size() + 1;
            ids.put(name, id);
        }
        return id;
    }
}
