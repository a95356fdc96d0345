// Stand-in for rxdownload4 (not served): status of a task downloaded whole.
package zlc.season.rxdownload4.manager;

public class Completed extends Status {
}
