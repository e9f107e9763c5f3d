/*
 * Runs commands by starting one sh or su process, writing each command and a final exit to its
 * stdin, then reading stdout and stderr to the end and waiting for the exit status. The outcome is
 * returned in CommandResult, whose result stays -1 when no command is given or an exception
 * occurs. Output text is collected only when the caller asks for it.
 */
package com.ms.smart.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * <pre>
 *     desc   : 执行linux命令工具类
 * </pre>
 */
public class ShellUtils {
    /**
     * 执行linux命令
     *
     * @param command 命令
     * @param isRooted 是否需要root权限执行
     * @return CommandResult
     */
    public static ShellUtils.CommandResult execCmd(final String command, final boolean isRooted) {
        // Single-command shortcut that always collects output.
        return execCmd(new String[]{command}, isRooted, true);
    }


    /**
     * 执行linux命令
     *
     * @param commands   命令
     * @param isRooted   是否需要root权限执行
     * @param isNeedResultMsg 是否需要执行结果
     * @return CommandResult
     */
    public static ShellUtils.CommandResult execCmd(final String[] commands,
                                             final boolean isRooted,
                                             final boolean isNeedResultMsg) {
        // -1 means "not run"; it survives when commands is empty or an exception is thrown before
        // waitFor.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // isRooted picks su instead of sh; commands go to that shell's stdin, not as exec
            // arguments.
            process = Runtime.getRuntime().exec(isRooted ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; each command ends with a newline and is flushed so the
                // shell reads it as a full line.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The trailing exit lets the shell terminate, so both readers reach end of stream and
            // waitFor returns.
            os.writeBytes("exit\n");
            os.flush();
            // When false the builders stay null, so lines are still read but discarded and both
            // messages come back null.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
            }
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));

            String line;
            // readLine strips line breaks and lines are appended without separators, so output
            // "a\nb" becomes "ab"; stdout is drained completely before stderr is read.
            while ((line = successResult.readLine()) != null) {
                if (successMsg != null) successMsg.append(line);
            }
            while ((line = errorResult.readLine()) != null) {
                if (errorMsg != null) errorMsg.append(line);
            }
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike: streams are closed and the process destroyed.
            CloseUtils.closeIO(os,successResult,errorResult);
            if (process != null) {
                process.destroy();
            }
        }

        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString()
        );
    }

    


    /**
     * Holds the exit status (or -1), the stdout text and the stderr text; both texts are null when
     * not collected.
     */
    public static class CommandResult {

        /**
         * result of command
         **/
        public int result;
        /**
         * success message of command result
         **/
        public String successMsg;
        /**
         * error message of command result
         **/
        public String errorMsg;

        public CommandResult(final int result,
                             final String successMsg,
                             final String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
