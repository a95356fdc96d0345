// Stand-in for rxdownload4 (not served): status of a task not started yet.
package zlc.season.rxdownload4.manager;

public class Normal extends Status {
}
