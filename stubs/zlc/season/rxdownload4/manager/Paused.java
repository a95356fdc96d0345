// Stand-in for rxdownload4 (not served): status of a task paused.
package zlc.season.rxdownload4.manager;

public class Paused extends Status {
}
