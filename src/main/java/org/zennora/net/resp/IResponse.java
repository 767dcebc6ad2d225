/*
 * Holder with public fields for a response's status code, message and server status strings.
 */
package org.zennora.net.resp;

public class IResponse {
    public int code;
    public String msg;
    public String system_time;
    public String up_time;
    public String repair_time;
    public String new_version;
    public String force_up_url;
    public String package_name;
}
