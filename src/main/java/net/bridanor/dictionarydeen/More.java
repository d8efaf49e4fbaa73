/*
 * Holds example and conversation sentence pairs in static tables and searches them. loadAllFile
 * runs once and loads each enabled kind from two decrypted raw resources: one for the Latin-script
 * language and one for Arabic. Lines are paired by position into row[line][kind]. searchWord looks
 * for a lowercase substring in the Latin sentences and falls back to the Arabic ones only when
 * none match. The matches are shown as a list through Global.showList.
 */
package net.bridanor.dictionarydeen;

import com.bridanor.arbaes.ArbAES;
import com.dalvevex.arbstandard.ArbConvert;
import com.dalvevex.arbstandard.ArbGlobal;

public class More {
    public static final int exampleID=0;
    public static final int conversationID=1;
    public static final int vocabularyID=2;
    public static final int synonymsID=3;
    /**
     * Per kind, the index of the last loaded row; loadFile sets it to -1 before reading, so a file
     * with no lines leaves -1.
     */
    private static int[] count=new int[10];
    /**
     * Indexed [line][kind], so each file may hold at most 10000 non-blank lines.
     */
    private static TRow[][] row=new TRow[10000][10];
    private static final int maxRes = 100;
    private static int[] res = new int[maxRes];
    private static int resCount=0;
    private static boolean isStart=true;
    public static void loadAllFile(){
        // isStart is static, so loading happens once per process.
        if(isStart){
            if(TypeApp.isExample) loadFile("example",exampleID);
            if(TypeApp.isConversation)  loadFile("conversation",conversationID);
            isStart=false;
        }
    }

    private static void loadFile(String file,int id){
        try {
            ArbAES aes=new ArbAES();
            count[id] = -1;
            int idFileEnglish = ArbConvert.TextToID(Global.act, "", file + "_" + TypeApp.LangLatin, "raw");
            int idFileArabic = ArbConvert.TextToID(Global.act, "", file + "_ar", "raw");
            String text,str;
            if (idFileEnglish > 0 && idFileArabic > 0) {
                // The added newline ends the last line; blank lines are skipped.
                str=aes.decryptFile(Global.act,idFileEnglish,"YOUR_FILE_PASSWORD") + "\n";
                while (str.indexOf("\n") >= 0) {
                    int a = str.indexOf("\n");
                    text = str.substring(0, a).trim();
                    str = str.substring(a + 1, str.length());
                    if (!text.equals("")) {
                        count[id] += 1;
                        row[count[id]][id] = new TRow();
                        // Stored in lowercase so it matches the lowercased search text.
                        row[count[id]][id].Latin = text.toLowerCase();
                    }
                }
                Global.AddMes("loadFile "+file+": "+Integer.toString(count[id]));
                // The c-th non-blank Arabic line goes to row c, so the Arabic file must not have
                // more non-blank lines than the Latin one.
                int c=-1;
                str=aes.decryptFile(Global.act,idFileArabic,"YOUR_FILE_PASSWORD") + "\n";
                while (str.indexOf("\n") >= 0) {
                    int a=str.indexOf("\n");
                    text=str.substring(0,a).trim();
                    str=str.substring(a+1,str.length());
                    if(!text.equals("")) {
                        c+=1;
                        if (c==0) {
                            // The first character of the first non-blank Arabic line is dropped.
                            text=text.substring(1,text.length());
                        }
                        row[c][id].Arabic =text;
                    }
                }
            }
        } catch (Exception e) {
            Global.Error(Meg.Error018, e);
        }
    }

    public static boolean searchWord(String word,int id,String mes) {
        try {
            String searchText = word.toLowerCase();
            resCount = -1;
            for (int i = 0; i <= count[id]; i++) {
                // resCount starts at -1 and can only grow while below 98, so at most 99 matches
                // (indexes 0 to 98) are kept.
                if (resCount < maxRes - 2) {
                    if (row[i][id].Latin.indexOf(searchText) >= 0) {
                        resCount += 1;
                        res[resCount] = i;
                    }
                }
            }
            // The Arabic column is searched only when no Latin sentence matched.
            if (resCount == -1) {
                for (int i = 0; i <= count[id]; i++) {
                    if (resCount < maxRes - 2) {
                        if (row[i][id].Arabic.indexOf(searchText) >= 0) {
                            resCount += 1;
                            res[resCount] = i;
                        }
                    }
                }
            }
            if (resCount != -1) {
                String l[] = new String[maxRes];
                String a[] = new String[maxRes];
                for (int i = 0; i <= resCount; i++) {
                    int r = res[i];
                    // Latin text is stored lowercase, so it passes through correctWordEnglish
                    // before display.
                    l[i] = ArbGlobal.correctWordEnglish(row[r][id].Latin);
                    a[i] = row[r][id].Arabic;
                }
                AdapterSentences adapter = new AdapterSentences(l, a, (resCount + 1));
                Global.showList(null, adapter, mes);
                return true;
            }
        } catch (Exception e) {
            Global.Error(Meg.Error009, e);
        }
        // Returns false on no match or an exception, and the callers in Main then show their "no
        // examples" or "no conversation" message.
        return false;
    }

    private static class TRow{
        public String Arabic = "";
        public String Latin = "";
    }
}
