// Stand-in for rxdownload4 (not served): status of a task being downloaded.
package zlc.season.rxdownload4.manager;

public class Downloading extends Status {
}
