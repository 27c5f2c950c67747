/*
 * getAllTransferDataFromDB works on a connection the caller owns and closes, as PartySVImpl does.
 */
package com.ai.common.util.interfaces;

import java.sql.Connection;
import java.util.HashMap;

/**
 * 搬迁数据接口
 */
public interface ITransfer
{
    public HashMap getAllTransferDataFromDB(Connection conn) throws Exception;

    public HashMap packCacheData() throws Exception;
}
