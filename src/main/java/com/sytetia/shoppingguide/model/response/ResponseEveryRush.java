/*
 * A concrete subclass, so Gson can read the list's element type from it.
 */
package com.sytetia.shoppingguide.model.response;

import com.sytetia.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class ResponseEveryRush extends ApiResponse<List<EveryRushGoodsBean>> {
}
