// Stand-in for Gson's Gson object as the app names it: JSON text of an object, by Gson.
package X2;

import com.google.gson.Gson;

public class d_2 {
    public String l(Object value) {
        return new Gson().toJson(value);
    }
}
