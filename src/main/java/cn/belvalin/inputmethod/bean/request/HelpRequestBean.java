package cn.belvalin.inputmethod.bean.request;

/**
 * Which help picture is asked for (qq / game / xuanfu / common_question).
 */
public class HelpRequestBean extends UserRequestBean {

    private String instructionType;

    public String getInstructionType() {
        return instructionType;
    }

    public void setInstructionType(String instructionType) {
        this.instructionType = instructionType;
    }
}
