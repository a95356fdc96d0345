// Stand-in for rxdownload4 (not served): status of a task waiting for a free download slot.
package zlc.season.rxdownload4.manager;

public class Pending extends Status {
}
