// Stand-in for the second connection to the advertising-id service: the same as the first one.
package org.dions.zurich;

import android.content.Context;

import com.apusapps.libzurich.AdIdConnection;

public class GmsAdIdConnection extends AdIdConnection {

    public GmsAdIdConnection(Context context) {
        super(context);
    }
}
