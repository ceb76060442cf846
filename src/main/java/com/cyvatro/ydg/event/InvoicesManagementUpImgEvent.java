package com.cyvatro.ydg.event;

import java.util.List;

/**
 * Asks the AI page to wait for the analysis of invoices already uploaded: their URLs and file ids.
 */
public class InvoicesManagementUpImgEvent {

    private List<String> listUrl;
    private List<String> fileIds;

    public InvoicesManagementUpImgEvent(List<String> listUrl, List<String> fileIds) {
        this.listUrl = listUrl;
        this.fileIds = fileIds;
    }

    public List<String> getListUrl() {
        return listUrl;
    }

    public List<String> getFileIds() {
        return fileIds;
    }
}
