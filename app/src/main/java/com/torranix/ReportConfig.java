/*
 * Holds three report switches as plain mutable public fields, all on by default.
 */
package com.torranix;

/** The report switches that the crash collector serves. */
public final class ReportConfig {

    /** Reports are built and sent; off, a crash is only logged. */
    public boolean enableNetworkUpload = true;
    public boolean anrEnabled = true;
    public boolean collectEnabled = true;
}
