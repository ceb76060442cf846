/*
 * Serializable holder that pairs an evaluation string with a list of EvaluationTagsEntity items,
 * exposed through plain getters and setters.
 */
package com.cyvatro.ydg.ui.evaluate;

import java.io.Serializable;
import java.util.List;

public class EvaluationTextVo implements Serializable {
    private String evaluation;
    /**
     * Stays null until setEvaluationText is called; no default list is created.
     */
    private List<EvaluationTagsEntity> evaluationText;

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public List<EvaluationTagsEntity> getEvaluationText() {
        return evaluationText;
    }

    public void setEvaluationText(List<EvaluationTagsEntity> evaluationText) {
        this.evaluationText = evaluationText;
    }
}
