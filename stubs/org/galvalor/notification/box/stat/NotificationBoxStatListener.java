// Stand-in for the notification box's stat callback; the app forwards the event ids.
package org.galvalor.notification.box.stat;

public interface NotificationBoxStatListener {

    void onStat(int eid);
}
