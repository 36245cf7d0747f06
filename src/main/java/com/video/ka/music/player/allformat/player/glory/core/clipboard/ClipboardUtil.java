/*
 * Wraps the system clipboard in static helpers that share one cached ClipboardManager, and parses
 * copied share text. Each clipboard method calls ensureClipboard first, so the manager comes from
 * whichever Context reaches it first. extractCode only works on strings and never touches the
 * clipboard.
 */
package com.video.ka.music.player.allformat.player.glory.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 剪切板工具类
 *
 */
public class ClipboardUtil {

    // 系统剪切板
    private static ClipboardManager clipboardManager;

    public static void clearClipboard(Context context) {
        ensureClipboard(context);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /**
     * 读取剪切板文本，读到后清空剪切板
     */
    public static String getClipboardText(Context context) {
        try {
            ensureClipboard(context);
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                CharSequence addedText = clipboardManager.getPrimaryClip().getItemAt(0).getText();
               // Only non-empty text is consumed. If the first item's text is null or empty, the
               // clipboard is left as it was and the method falls through to return "".
               if(!TextUtils.isEmpty(addedText)) {
                   clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                   return addedText.toString();
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void ensureClipboard(Context context) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    public static void copyText(Context context, String text) {
        try {
            ensureClipboard(context);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        } catch (Exception e) {
            // Failures are swallowed without logging, so the caller gets no sign that the copy did
            // not happen.
            return;
        }
    }

    /**
     * 取出 "这段描述" 与 "后到" 之间的内容，不符合格式时用 $#$#$ 包裹原文
     */
    public static String extractCode(String content) {

        if(content.startsWith("【")
                && (content.contains("淘♂寳♀") || content.contains("淘寳") || content.contains("寳"))
                && content.contains("】")
                && content.contains("这段描述")
                && content.contains("后到")){
            // content must be non-null, since startsWith runs first, and any text containing 寳
            // passes the product check. Example: "【淘寳】a这段描述XYZ后到b" yields "XYZ". If 后到 appears
            // only before 这段描述, the whole remainder after 这段描述 is returned.
            content = content.split("这段描述")[1].split("后到")[0];
        }else {
            content = "$#$#$"+content+"$#$#$";
        }

        return  content;
    }
}
