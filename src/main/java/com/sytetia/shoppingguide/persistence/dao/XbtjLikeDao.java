package com.sytetia.shoppingguide.persistence.dao;

import com.sytetia.shoppingguide.model.db.Xbtj_Like;

/**
 * Keeps the like state of editor-recommend items.
 */
public interface XbtjLikeDao {

    void save(Xbtj_Like like);
}
