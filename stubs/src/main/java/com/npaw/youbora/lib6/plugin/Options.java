/*
 * Stand-in for NPAW Youbora lib6 (com.nicepeopleatwork:youboralib / exoplayer2-adapter), not the
 * real library: it is not served here and Youbora is an outside video-analytics service. The
 * plugin keeps its options and the adapter follows the player, writing the playback events to the
 * log; nothing is sent.
 */
package com.npaw.youbora.lib6.plugin;

/** What is reported with each view. */
public class Options {
    private String accountCode;
    private String contentTitle;
    private Boolean contentIsLive;
    private String contentResource;
    private String username;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public Boolean getContentIsLive() {
        return contentIsLive;
    }

    public void setContentIsLive(Boolean contentIsLive) {
        this.contentIsLive = contentIsLive;
    }

    public String getContentResource() {
        return contentResource;
    }

    public void setContentResource(String contentResource) {
        this.contentResource = contentResource;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "account=" + accountCode + " title=" + contentTitle + " live=" + contentIsLive
                + " resource=" + contentResource + " user=" + username;
    }
}
