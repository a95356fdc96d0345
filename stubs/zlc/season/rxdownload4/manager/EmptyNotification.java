// Stand-in for rxdownload4 (not served): the notification choice that shows no notification.
package zlc.season.rxdownload4.manager;

public final class EmptyNotification {
    public static final EmptyNotification INSTANCE = new EmptyNotification();

    private EmptyNotification() {
    }
}
