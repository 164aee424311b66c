package ar.com.fendemex.ws.request;

import ar.com.fendemex.SHA;

public class AngrasEncryptationManager {
    /**
     * Encripta el texto deseado contra una semilla dada
     * 
     * @param text
     * @param seed
     * @param debug
     * @return hash SHA en mayúsculas, o el texto original si no hay semilla
     */
    public static String angrasEncrypt(String text, String seed, boolean debug) {
        String f = text;
        
        // si no se brinda semilla -> no encripto
        if (seed == null)
            return text;
        
        try {
            int lt = text.length();
            int ls = seed.length();
            
            StringBuffer sb = new StringBuffer();
            
            boolean rotar = false;
            int top = (lt > ls) ? lt : ls;
            
            if(debug) {
                System.out.println("TEXT: " + text + " lt: " + lt);
            }
            if(debug) {
                System.out.println("SEED: " + seed + " st: " + ls);
            }
            
            /* Trasponer */
            for (int i = 0; i < top; i++) {
                
                /* Trasponer texto */
                if (i < lt)
                    sb.append(text.charAt(i));
                
                /* Trasponer clave */
                if (i < ls)
                    sb.append(seed.charAt(i));
            }
            
            if(debug) {
                System.out.println("RES: " + sb.toString());
            }
            
            /* Resultado = parte2 + parte1 + parte3 (último caracter si es impar) */
            String r = sb.toString();
            
            int total = r.length();
            String part1,part2,part3;
            
            part3 = "";
            
            if(total % 2 == 0) {
                part1 = sb.toString().substring(0,total /2);
                part2 = sb.toString().substring(total /2,total);
            } else {
                part1 = sb.toString().substring(0,total /2);
                part2 = sb.toString().substring(total /2,total -1);
                part3= sb.toString().substring(total -1);
            }
            
            r = part2 + part1 + part3;
            
            if(debug) {
                System.out.println("RES2: " + r);
            }
             
            f = SHA.getEncoded(r).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return f;
    }
    
    private AngrasEncryptationManager() {
        
    }
}
