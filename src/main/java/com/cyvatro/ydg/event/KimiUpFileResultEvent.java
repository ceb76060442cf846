package com.cyvatro.ydg.event;

import com.cyvatro.ydg.data.KiMiReturnBean;

/**
 * Posted when one invoice file is stored by the invoice-reading service.
 */
public class KimiUpFileResultEvent {

    private KiMiReturnBean kiMiReturnBean;

    public KimiUpFileResultEvent(KiMiReturnBean kiMiReturnBean) {
        this.kiMiReturnBean = kiMiReturnBean;
    }

    public KiMiReturnBean getKiMiReturnBean() {
        return kiMiReturnBean;
    }
}
