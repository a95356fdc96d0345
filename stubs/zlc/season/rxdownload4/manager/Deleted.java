// Stand-in for rxdownload4 (not served): status of a task deleted with its file.
package zlc.season.rxdownload4.manager;

public class Deleted extends Status {
}
