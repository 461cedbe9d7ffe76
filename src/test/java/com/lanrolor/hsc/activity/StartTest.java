package com.lanrolor.hsc.activity;

import static org.junit.Assert.assertTrue;

import com.lanrolor.hsc.AppTest;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashLeadsToTheMainScreen() {
        MainActivity main = startApp();
        System.out.println(text(main.getWindow().getDecorView()));
        assertTrue(text(main.getWindow().getDecorView()).contains("新订单"));
    }

    @Test
    public void logsIn() {
        MainActivity main = startLoggedIn();
        System.out.println(text(main.getWindow().getDecorView()));
    }
}
