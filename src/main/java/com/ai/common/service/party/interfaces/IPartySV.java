/*
 * Single service call returning the transfer data as a HashMap.
 */
package com.ai.common.service.party.interfaces;

import java.util.HashMap;

public interface IPartySV
{
    /**
     * 搬迁数据，由crm-common.properties配置的TransferImpl从数据库读出
     */
    public HashMap getAllTransferData() throws Exception;
}
