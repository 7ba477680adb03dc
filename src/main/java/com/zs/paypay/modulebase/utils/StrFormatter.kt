/*
 * Inserts single spaces into a card number so that it reads in groups of four characters. The
 * input is split only by length and is not checked for digits. Any spaces already in it are
 * counted as ordinary characters.
 */
package com.zs.paypay.modulebase.utils

object StrFormatter {

    // 将银行卡号按每4位一组用空格分隔，最多处理25位：xxxx xxxx xxxx xxxx xxxx xxxxx
    fun getFormatBankCardNumber(bankCardNoSpace: String): String {

        // Each branch takes as many full four-character groups as fit, and whatever is left
        // becomes the last group. For example, a 19-character input takes the ≤20 branch and
        // becomes 4+4+4+4+3, as in "1234 5678 9012 3456 789".
        return when {
            // Inputs of up to four characters, including the empty string, come back as they are.
            bankCardNoSpace.length <= 4 -> {
                bankCardNoSpace
            }
            bankCardNoSpace.length <= 8 -> {
                val substring1 = bankCardNoSpace.substring(0, 4)
                val substring2 = bankCardNoSpace.substring(4, bankCardNoSpace.length)
                "$substring1 $substring2"
            }
            bankCardNoSpace.length <= 12 -> {
                val substring1 = bankCardNoSpace.substring(0, 4)
                val substring2 = bankCardNoSpace.substring(4, 8)
                val substring3 = bankCardNoSpace.substring(8, bankCardNoSpace.length)
                "$substring1 $substring2 $substring3"
            }
            bankCardNoSpace.length <= 16 -> {
                val substring1 = bankCardNoSpace.substring(0, 4)
                val substring2 = bankCardNoSpace.substring(4, 8)
                val substring3 = bankCardNoSpace.substring(8, 12)
                val substring4 = bankCardNoSpace.substring(12, bankCardNoSpace.length)
                "$substring1 $substring2 $substring3 $substring4"
            }
            bankCardNoSpace.length <= 20 -> {
                val substring1 = bankCardNoSpace.substring(0, 4)
                val substring2 = bankCardNoSpace.substring(4, 8)
                val substring3 = bankCardNoSpace.substring(8, 12)
                val substring4 = bankCardNoSpace.substring(12, 16)
                val substring5 = bankCardNoSpace.substring(16, bankCardNoSpace.length)
                "$substring1 $substring2 $substring3 $substring4 $substring5"
            }
            // For 21 to 25 characters the last group holds 1 to 5 characters, so a 25-character
            // input ends with a five-character group.
            bankCardNoSpace.length <= 25 -> {
                val substring1 = bankCardNoSpace.substring(0, 4)
                val substring2 = bankCardNoSpace.substring(4, 8)
                val substring3 = bankCardNoSpace.substring(8, 12)
                val substring4 = bankCardNoSpace.substring(12, 16)
                val substring5 = bankCardNoSpace.substring(16, 20)
                val substring6 = bankCardNoSpace.substring(20, bankCardNoSpace.length)
                "$substring1 $substring2 $substring3 $substring4 $substring5 $substring6"
            } else -> {
            // Inputs longer than 25 characters are returned with no spaces added.
            bankCardNoSpace
            }
        }


    }

}
