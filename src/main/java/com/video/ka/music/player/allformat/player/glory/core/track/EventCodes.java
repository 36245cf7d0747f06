/*
 * Turns a small operation index into a per-page event code string and reports it through
 * UserApi.reportEvent, in most methods together with a product id. Every method uses the same
 * switch pattern. An index outside the listed cases leaves the code as "", and the empty code is
 * still reported.
 */
package com.video.ka.music.player.allformat.player.glory.core.track;

import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;

/**
 * 按事件id上报事件
 *
 */
public class EventCodes {

    /**
     * 页面16事件上报
     * @param oper 0、1、2 对应 1601、1602、1603
     */
    public static void reportPage16(int oper, String sid){
        String code="";
        switch (oper){
            case 0: code="1601";break;
            case 1 : code="1602";break;
            case 2 : code="1603";break;
        }
        // Example: reportPage16(2, sid) sends "1603", while reportPage16(3, sid) sends "" with the
        // same sid.
        UserApi.reportEvent( code,sid);
    }

    /**
     * 页面50事件上报
     * @param oper 0~3 对应 50001~50004
     */
    public static void reportPage50(int oper,String sid){
        String code="";
        switch (oper){
            case 0:code="50001";break;
            case 1:code="50002";break;
            case 2:code="50003";break;
            case 3:code="50004";break;
        }
        // Indices map in order, so oper 3 sends "50004".
        UserApi.reportEvent( code,sid);
    }

    /**
     * 页面10事件上报
     * @param oper 0 对应 1001；1 对应 1003；2 对应 1002
     */
    public static void reportPage10(int oper,String sid){

        String code="";
        switch (oper){
            case 0:code="1001";break;
            case 1:code="1003";break;
            case 2:code="1002";break;
        }
        // No sequential formula applies here, so each new index must be added as its own case.
        UserApi.reportEvent( code,sid);
    }


    /**
     * 页面17事件上报
     * @param oper 0、1 对应 1701、1702
     */
    public static void reportPage17(int oper,String sid){
        String code="";
        switch (oper){
            case 0:code="1701";break;
            case 1:code="1702";break;
        }


        UserApi.reportEvent( code,sid);
    }

    /**
     * 页面20事件上报
     * @param oper 0~8 对应 20001、20002、20003、20101、20102、20201、20202、20301、20401
     */
    public static void reportPage20(int oper,String sid){
        String code="";
        switch (oper){
            case 0:code="20001";break;
            case 1:code="20002";break;
            case 2:code="20003";break;
            case 3:code="20101";break;
            case 4:code="20102";break;
            case 5:code="20201";break;
            case 6:code="20202";break;
            case 7:code="20301";break;
            case 8:code="20401";break;
        }
        // Codes are grouped by their hundreds digit: 0 to 2 fall in 200xx, 3 and 4 in 201xx, 5 and
        // 6 in 202xx, 7 in 203xx and 8 in 204xx. So oper 6 sends "20202".
        UserApi.reportEvent( code,sid);
    }

    /**
     * 页面15事件上报
     * @param oper 0、1 对应 1501、1502
     */
    public static void reportPage15(int oper,String sid){
        String code="";
        switch (oper){
            case 0:code="1501";break;
            case 1:code="1502";break;
        }


        // Only indices 0 and 1 produce a code; any other index reports an empty code with the
        // given sid.
        UserApi.reportEvent( code,sid);
    }


    /**
     * 页面13事件上报
     * @param oper 0、1 对应 1301、1302
     */
    public static void reportPage13(int oper,String sid){
        String code="";
        switch (oper){
            case 0:code="1301";break;
            case 1:code="1302";break;
        }


        UserApi.reportEvent( code,sid);
    }


    /**
     * 页面14事件上报
     * @param oper 0~4 对应 1401~1405
     */
    public static void reportPage14(int oper,String sid){
        String code="";
        switch (oper){
            case 0:code="1401";break;
            case 1:code="1402";break;
            case 2:code="1403";break;
            case 3:code="1404";break;
            case 4:code="1405";break;
        }


        // Example: oper 4 sends "1405", the last listed code.
        UserApi.reportEvent( code,sid);
    }

    /**
     * 页面40事件上报
     * @param oper 0~7 对应 40001~40008
     */
    public static void reportPage40(int oper){
        String code="";
        switch (oper){
            case 0:code="40001";break;
            case 1:code="40002";break;
            case 2:code="40003";break;
            case 3:code="40004";break;
            case 4:code="40005";break;
            case 5:code="40006";break;
            case 6:code="40007";break;
            case 7:code="40008";break;
        }



        // This method takes no sid, so an empty string goes in its place.
        UserApi.reportEvent( code,"");
    }

}
