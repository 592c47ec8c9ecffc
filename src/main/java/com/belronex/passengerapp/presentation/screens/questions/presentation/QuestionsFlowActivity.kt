/*
 * Inflates the questions-flow layout with data binding, binds it to this activity's lifecycle,
 * sets it as the content view and then starts the QuestionsFlowViewModel.
 */
package com.belronex.passengerapp.presentation.screens.questions.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import binding.QuestionsFlowBinding
import com.belronex.taxis1010.R
import questions.BaseActivity
import questions.QuestionsFlowViewModel

class QuestionsFlowActivity : BaseActivity<QuestionsFlowViewModel>() {

    lateinit var binding: QuestionsFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate<QuestionsFlowBinding>(
            this.layoutInflater,
            R.layout.activity_questions_flow,
            null, false
        ).apply {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            this.lifecycleOwner = this@QuestionsFlowActivity
            this.setup()
        }
        setContentView(binding.root)
        // Starting after setContentView means the bound views already exist when the view model
        // begins emitting.
        viewModel.start()
    }
}
