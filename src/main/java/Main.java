/*
 * Command-line entry that takes the action from the first positional argument and hands the
 * remaining arguments to the matching AlipayKeyTool method. getCommandLine registers the flag
 * options and parses argv. main then checks the argument count, splits off the action and
 * dispatches through an if-else chain.
 */
import com.alibaba.common.lang.StringUtil;
import com.alipay.keytool.AlipayKeyTool;
import com.alipay.keytool.sandbox.SandboxExecute;

import java.util.logging.Logger;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class Main {
	public static final String TRANSFORM = "TRANSFORM";
    
    public static final String GENERATE  = "GENERATE";
    
    public static final String PUBLIC    = "PUBLIC";
    
    public static final String GENCSR = "GENCSR";
    
    public static final String SIGN = "SIGN";
    
    public static final String VERIFY = "VERIFY";
    
    public static final String VERIFYSYNC = "VERIFYSYNC";
    
    public static final String SANDBOXTEST = "SANDBOXTEST";
    
    public static final String GMGENCSR = "GMGENCSR";
    
    public static final String GMGENERATE = "GMGENERATE";
    
    public static final Logger logger    = Logger.getLogger(Main.class.getName());

    /**
     * 获得运行参数
     */
    private static CommandLine getCommandLine(String[] attrs) throws ParseException {
        // Every option is a flag that takes no value. Parsing consumes recognized flags, and main
        // reads only the positional arguments left over, so the action is given as a plain word
        // such as GENERATE.
        Options options = new Options();
        options.addOption("T", TRANSFORM, false, "秘钥格式转换");
        options.addOption("G", GENERATE, false, "秘钥生成");
        options.addOption("P", PUBLIC, false, "根据公钥生成私钥");
        options.addOption("C", GENCSR, false, "生成CSR文件");
        options.addOption("S", SIGN, false, "签名验证");
        options.addOption("V", VERIFY, false, "异步验签");
        options.addOption("Y", VERIFYSYNC, false, "同步验签");
        options.addOption("B", SANDBOXTEST, false, "沙箱测试");
        options.addOption("GMC", GMGENCSR, false, "生成国密CSR");
        options.addOption("GMG", GMGENERATE, false, "生成国密公私钥对");
        CommandLineParser parser = new DefaultParser();

        return parser.parse(options, attrs);
    }

    /**
     * Program main enter.
     * 
     * @param argv Command line parameters.
     */
    public static void main(String[] argv) throws Throwable {
        CommandLine commandLine = getCommandLine(argv);

        // The sandbox run is the only action allowed without parameters, and only when it is the
        // sole positional argument. "SANDBOXTEST x y" passes the count check below but matches no
        // branch, so nothing happens.
        if (commandLine.getArgs().length == 1 && StringUtil.equals(commandLine.getArgs()[0], SANDBOXTEST)) {
            SandboxExecute.execute();
            return;
        }

        // Every other action needs the action word plus at least two parameters. This holds even
        // for PUBLIC, which reads only the first, and for GMGENERATE, which passes none.
        if (commandLine.getArgs().length < 3) {
            logger.warning("参数错误");
            return;
        }
        String action = commandLine.getArgs()[0];
        // Drops the action word from the front, so "GENERATE a b" gives params of length 2 holding
        // "a" and "b".
        String[] params = new String[commandLine.getArgs().length - 1];
        System.arraycopy(commandLine.getArgs() , 1, params, 0, commandLine.getArgs().length - 1);

        // An action that equals none of the constants falls through every branch, and the program
        // ends without a message.
        if (StringUtil.equals(TRANSFORM, action)) {
            AlipayKeyTool.transformKey(params);

        } else if (StringUtil.equals(GENERATE, action)) {
           AlipayKeyTool.genKeyPair(params);

        } else if (StringUtil.equals(PUBLIC, action)) {
            AlipayKeyTool.getPublicKey(params[0]);
            
        } else if (StringUtil.equals(GENCSR, action)) {
            AlipayKeyTool.genCSR(params);
            
        } else if (StringUtil.equals(SIGN, action)) {
            AlipayKeyTool.rsaSign(params);
            
        } else if (StringUtil.equals(VERIFY, action)) {
            AlipayKeyTool.rsaVerifyAsync(params);
            
        } else if (StringUtil.equals(VERIFYSYNC, action)) {
            AlipayKeyTool.rsaVerifySync(params);
        } else if (StringUtil.equals(GMGENCSR, action)) {
        	AlipayKeyTool.genGMCSR(params);
        } else if (StringUtil.equals(GMGENERATE, action)) {
        	AlipayKeyTool.genGMKeyPair();
        }
    }
}
