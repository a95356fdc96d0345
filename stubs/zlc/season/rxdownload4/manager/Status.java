// Stand-in for rxdownload4 (not served): the state of a download task.
package zlc.season.rxdownload4.manager;

public abstract class Status {
}
