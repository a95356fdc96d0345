// Stand-in for rxdownload4 (not served): status of a task failed.
package zlc.season.rxdownload4.manager;

public class Failed extends Status {
}
