package com.sytetia.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytetia.shoppingguide.model.GoodsBean;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.stub.ApiStubServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric only because Retrofit's platform check initialises android.os.Build, which a plain JVM
 * with the android-all jar on the class path cannot do.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = ApiStubServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    private ApiResponse<List<GoodsBean>> goodsList(String tag, int sort, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("goods/list"));
        if (tag != null) {
            map.put("tag", ApiParams.encode(tag));
        }
        map.put("sort", sort);
        map.put("page", page);
        return ApiClient.create("https://api.unused.example/").getGoodsList(ApiParams.build(map, null)).toBlocking().first();
    }

    @Test
    public void goodsListFiltersSortsAndPages() {
        List<GoodsBean> nine = goodsList("9.9 Deals", 2, 1).getData();
        assertEquals(12, nine.size());
        for (int i = 0; i < nine.size(); i++) {
            assertEquals("9.9 Deals", nine.get(i).getTag());
            assertTrue(i == 0 || nine.get(i - 1).getPrice() <= nine.get(i).getPrice());
        }

        List<GoodsBean> byName = goodsList("T-shirt", 0, 1).getData();
        assertEquals(3, byName.size());

        ApiResponse<List<GoodsBean>> first = goodsList(null, 1, 1);
        List<GoodsBean> second = goodsList(null, 1, 2).getData();
        assertEquals(0, first.getStatus());
        assertEquals(20, first.getData().size());
        assertEquals(10, second.size());
        assertTrue(first.getData().get(19).getSales() >= second.get(0).getSales());
    }

    @Test
    public void failedRouteGivesItsStatus() {
        server.failRoute("goods/list", 3);
        assertEquals(3, goodsList("9.9 Deals", 0, 1).getStatus());
        server.clearFailures();
        assertEquals(0, goodsList("9.9 Deals", 0, 1).getStatus());
    }
}
